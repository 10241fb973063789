/*
 * Resumes TopicRepository.refresh: it stores the incoming value in result, sets label's sign bit
 * (2 becomes 0x80000002) and calls refresh with itself.
 */
package app.topic;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TopicRepository owner;

    public ResultContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(this);
    }
}
