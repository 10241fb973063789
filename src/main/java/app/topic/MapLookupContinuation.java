/*
 * Carries a map, two repository references and the result of TopicRepository.saveTopicMap through
 * suspensions; on resumption it records the value, sets label's sign bit and calls saveTopicMap
 * with null first.
 */
package app.topic;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapLookupContinuation extends ContinuationImpl {
    public Map map;
    public Object result;
    public TopicRepository repository;
    public TopicRepository repository2;
    public int label;
    public final TopicRepository owner;

    public MapLookupContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveTopicMap(null, this);
    }
}
