/*
 * Keeps a LinkedHashMap, a repository and the result for TopicRepository.buildTopicMap across
 * suspensions; resumption saves the value, sets label's sign bit and re-enters buildTopicMap with
 * itself alone.
 */
package app.topic;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultMapContinuation extends ContinuationImpl {
    public LinkedHashMap map;
    public Object result;
    public TopicRepository repository;
    public int label;
    public final TopicRepository owner;

    public ResultMapContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildTopicMap(this);
    }
}
