/*
 * Coroutine body that starts the two observers of the code verification fragment. Each invoke
 * builds a fresh instance through create, which stores the given scope in L$0, and then runs
 * invokeSuspend. That method launches a state observer and then an event observer into the stored
 * scope, both for the same fragment.
 */
package app.axs.codeverification;

import com.synotec.source.axs.ticket.AxsCodeVerificationFragment;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultSupport;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class CodeVerificationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AxsCodeVerificationFragment fragment;
    /**
     * Scope passed to invoke; only create sets it.
     */
    public Object L$0;

    public CodeVerificationCollector(AxsCodeVerificationFragment axsCodeVerificationFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = axsCodeVerificationFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CodeVerificationCollector collector = new CodeVerificationCollector(this.fragment, continuation);
        collector.L$0 = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CodeVerificationCollector create = (CodeVerificationCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded; invoke always returns Unit.
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // ResultSupport checks the resume value before anything is launched.
        ResultSupport.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        AxsCodeVerificationFragment axsCodeVerificationFragment = this.fragment;
        // Starts the state and event observers in the collector's scope
        CoroutineLauncher.launch(scope, null, null, new CodeVerificationStateObserver(axsCodeVerificationFragment), 3);
        CoroutineLauncher.launch(scope, null, null, new CodeVerificationEventObserver(axsCodeVerificationFragment), 3);
        return Unit.INSTANCE;
    }
}
