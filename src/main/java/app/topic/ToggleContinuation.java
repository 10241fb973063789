/*
 * Stores the enabled flag, topic, repository and values that TopicRepository.toggle keeps across
 * suspensions, and re-enters toggle with itself on resumption.
 */
package app.topic;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
    public boolean enabled;
    public Object result;
    public Object topic;
    public TopicRepository repository;
    public Object value;
    public int label;
    public final TopicRepository owner;

    public ToggleContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept in value, not in result.
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.toggle(this);
    }
}
