/*
 * Holds the collection, iterator, current map entry, list and repository that
 * TopicRepository.updateAll keeps while it is suspended; resuming stores the value, sets label's
 * sign bit and re-enters updateAll.
 */
package app.topic;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation extends ContinuationImpl {
    public Collection collection;
    public Iterator iterator;
    public Map.Entry entry;
    public Collection list;
    public Object result;
    public TopicRepository repository;
    public int label;
    public final TopicRepository owner;

    public CollectionContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 3 becomes 0x80000003, which is -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateAll(null, this);
    }
}
