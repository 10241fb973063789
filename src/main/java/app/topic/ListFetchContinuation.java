/*
 * Carries a list, two TopicRepository references and a result through suspensions of fetchList;
 * resumption stores the incoming value, sets label's top bit and calls fetchList again with itself
 * alone.
 */
package app.topic;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListFetchContinuation extends ContinuationImpl {
    public List list;
    public Object result;
    public TopicRepository repository;
    public TopicRepository repository2;
    public int label;
    public final TopicRepository owner;

    public ListFetchContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchList(this);
    }
}
