/*
 * Keeps the TopicScreenType and result that TopicRepository.getScreenTopics holds while suspended;
 * resuming stores the value, sets label's sign bit and calls getScreenTopics with 0, null and
 * itself.
 */
package app.topic;

import com.synotec.core.features.navigation.types.TopicScreenType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicScreenContinuation extends ContinuationImpl {
    public Object result;
    public TopicScreenType screenType;
    public int label;
    public final TopicRepository owner;

    public TopicScreenContinuation(TopicRepository topicRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = topicRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getScreenTopics(0, null, this);
    }
}
