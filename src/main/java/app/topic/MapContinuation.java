/*
 * Holds a map and results for TopicRepository.lookupTopics across suspensions, and resumes it with
 * null as the first argument.
 */
package app.topic;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapContinuation extends ContinuationImpl {
    public Map map;
    public Object result;
    public Object value;
    public int label;
    public final TopicRepository owner;

    public MapContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Resumed values go into value, and result is left unchanged here.
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.lookupTopics(null, this);
    }
}
