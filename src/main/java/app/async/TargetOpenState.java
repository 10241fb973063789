package app.async;

import coroutines.ContinuationFrame;

public final class TargetOpenState extends ContinuationFrame {
    public final ResumeTarget owner;
    public int resumeState;
    public Object result;

    public TargetOpenState(ResumeTarget sm, ContinuationFrame continuation) {
        super(continuation);
        this.owner = sm;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed, so open continues from its saved state
        // instead of starting again.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.open(this);
    }
}
