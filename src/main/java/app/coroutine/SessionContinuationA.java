/*
 * Carries the suspended state for ContinuationOwner.loadSession, with a session, a previous result
 * and two key slots, none of which this class writes; on resumption it stores the value and calls
 * loadSession with nulls and itself.
 */
package app.coroutine;

import app.session.SessionData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuationA extends ContinuationImpl {
    public SessionData session;
    public Object previousResult;
    public String keyA;
    public String keyB;
    public final ContinuationOwner owner;
    public Object result;
    public int label;

    public SessionContinuationA(ContinuationOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label and leaves its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return owner.loadSession(null, null, this);
    }
}
