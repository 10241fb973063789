/*
 * Coroutine body that starts the two observers of the email verification fragment. Each invoke
 * builds a fresh instance through create, which stores the given scope in L$0, and then runs
 * invokeSuspend. That method launches a state observer and then an event observer into the stored
 * scope, each given the fragment and null.
 */
package app.axs.codeverification;

import com.synotec.source.axs.ticket.AxsEmailVerificationFragment;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.ResultSupport;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class EmailVerificationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AxsEmailVerificationFragment fragment;
    /**
     * Scope passed to invoke; only create sets it.
     */
    public Object L$0;

    public EmailVerificationCollector(AxsEmailVerificationFragment axsEmailVerificationFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = axsEmailVerificationFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmailVerificationCollector collector = new EmailVerificationCollector(this.fragment, continuation);
        collector.L$0 = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmailVerificationCollector create = (EmailVerificationCollector) create((CoroutineScope) obj, (Continuation) obj2);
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
        AxsEmailVerificationFragment axsEmailVerificationFragment = this.fragment;
        // Starts the state and event observers in the collector's scope
        CoroutineLauncher.launch(scope, null, null, new EmailVerificationStateObserver(axsEmailVerificationFragment, null), 3);
        CoroutineLauncher.launch(scope, null, null, new EmailVerificationEventObserver(axsEmailVerificationFragment, null), 3);
        return Unit.INSTANCE;
    }
}
