/*
 * Carries the suspended state for ContinuationOwner.lookupSessionValue, with a session, a key and
 * a cached owner, none of which this class writes; on resumption it stores the value and re-enters
 * lookupSessionValue with three nulls.
 */
package app.coroutine;

import app.session.SessionData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuationB extends ContinuationImpl {
    public SessionData session;
    public String key;
    public final ContinuationOwner owner;
    public Object result;
    public int label;
    public ContinuationOwner cachedOwner;

    public SessionContinuationB(ContinuationOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return owner.lookupSessionValue(null, null, null, this);
    }
}
