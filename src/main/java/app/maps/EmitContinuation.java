/*
 * Resume point for a suspended ScheduleStateCollector.emit call: it keeps the resumed value in
 * result, sets the sign bit of labelState and calls emit again with null and itself as the
 * continuation.
 */
package app.maps;

import app.schedule.collectors.ScheduleStateCollector;

public final class EmitContinuation extends sg.c_2 {
    public final ScheduleStateCollector collector;
    public int labelState;
    public java.lang.Object result;

    public EmitContinuation(ScheduleStateCollector collector, qg.d_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
