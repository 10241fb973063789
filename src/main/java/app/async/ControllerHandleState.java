/*
 * Holds the suspended state of ResumeController.handle: the owning controller, its state label and
 * the last result. When resumed, it calls handle again with itself.
 */
package app.async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControllerHandleState extends ContinuationImpl {
    public ResumeController owner;
    public int resumeState;
    public final ResumeController machine;
    public Object result;

    public ControllerHandleState(ResumeController sm, ContinuationImpl continuation) {
        super(continuation);
        this.machine = sm;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the frame as resumed; the label bits below it are kept.
        this.resumeState |= Integer.MIN_VALUE;
        return this.machine.handle(null, this);
    }
}
