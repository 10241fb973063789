/*
 * Resumes TopicRepository.setFlag after a suspension, passing null and false for its other
 * arguments, so only this object's result and label carry state.
 */
package app.topic;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TopicRepository owner;

    public FlagContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setFlag(null, false, this);
    }
}
