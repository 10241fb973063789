/*
 * Keeps the collection, map, repository, topic string and values that TopicRepository.syncTopics
 * holds across suspensions, then re-enters syncTopics with itself on resumption.
 */
package app.topic;

import java.util.Collection;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapCollectionContinuation extends ContinuationImpl {
    public Collection collection;
    public Map map;
    public Object result;
    public TopicRepository repository;
    public String topic;
    public Object value;
    public int label;
    public final TopicRepository owner;

    public MapCollectionContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into value, not result, so result keeps whatever it held before.
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncTopics(this);
    }
}
