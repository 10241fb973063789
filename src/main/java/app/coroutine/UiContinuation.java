/*
 * Carries the suspended state for UiEventSource.handleEvent, with eight string slots and a phase
 * counter, none of which this class writes; on resumption it stores the value and re-enters
 * handleEvent with a null first argument.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ui.UiEventSource;

public final class UiContinuation extends ContinuationImpl {
    public String textA;
    public String textB;
    public String textC;
    public String textD;
    public String textE;
    public String textF;
    public String textG;
    public String textH;
    public final UiEventSource owner;
    public int phase;
    public Object result;
    public int label;

    public UiContinuation(UiEventSource owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit; phase and the lower bits of label are
        // left untouched.
        this.label |= Integer.MIN_VALUE;
        return owner.handleEvent(null, this);
    }
}
