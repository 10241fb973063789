/*
 * Coroutine body that passes InitialEvent.INSTANCE to the function currently held in a State, once
 * per run and with no condition. invoke creates a fresh instance through create and runs the body
 * directly; it never suspends.
 */
package app.map;

import app.maps.InitialEvent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.ResultKt;

import androidx.compose.runtime.State;

public final class InvokeCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $state;

    public InvokeCallbackCoroutine(State animatedFloatProvider, Continuation continuation) {
        super(2, continuation);
        this.$state = animatedFloatProvider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per launch, tied to the given continuation and sharing the same State.
        return new InvokeCallbackCoroutine(this.$state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InvokeCallbackCoroutine coroutine = (InvokeCallbackCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure the coroutine was resumed with, so the callback runs only on a
        // normal resume.
        ResultKt.throwOnFailure(obj);
        ((Function1) this.$state.getValue()).invoke(InitialEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
