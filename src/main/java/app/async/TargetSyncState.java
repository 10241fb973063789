package app.async;

import coroutines.ContinuationFrame;

public final class TargetSyncState extends ContinuationFrame {
    public ResumeTarget owner;
    public int resumeState;
    public final ResumeTarget machine;
    public Object result;

    public TargetSyncState(ResumeTarget sm, ContinuationFrame continuation) {
        super(continuation);
        this.machine = sm;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed, so sync continues from its saved state
        // instead of starting again.
        this.resumeState |= Integer.MIN_VALUE;
        return this.machine.sync(this);
    }
}
