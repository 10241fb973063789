/*
 * Lets TopicRepository.getTopic resume after suspending: the value is saved in result, label gets
 * its sign bit set, and getTopic is called with null and this object.
 */
package app.topic;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SingleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TopicRepository owner;

    public SingleContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTopic(null, this);
    }
}
