/*
 * Resume frame for SessionStore.load: on resume it stores the result, sets the sign bit of label
 * and calls load on the same store with itself.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sessionstore.SessionStore;

public final class SessionContinuation extends ContinuationImpl {
    public SessionStore L$0;
    public Object result;
    public int label;
    public final SessionStore session;

    public SessionContinuation(SessionStore sessionStore, ContinuationImpl continuation) {
        super(continuation);
        this.session = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower bits of label survive, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.session.load(this);
    }
}
