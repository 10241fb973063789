/*
 * Holds four generic slots plus result for TopicRepository.combine, which is re-entered with two
 * null arguments and this object when resumed.
 */
package app.topic;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
    public Object result;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public int label;
    public final TopicRepository owner;

    public PairContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Resumed values go into fourth, leaving result and the other slots untouched.
        this.fourth = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.combine(null, null, this);
    }
}
