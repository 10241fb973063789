/*
 * Coroutine body that reports a user gesture to a callback: if the camera state says the camera is
 * moving and the move reason is GESTURE, it passes GestureEvent.INSTANCE to the function held in a
 * State. invoke builds a fresh instance through create and runs its body at once; the body never
 * suspends.
 */
package app.map;

import app.feature.CameraState;
import app.feature.MoveReason;
import app.maps.GestureEvent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.ResultKt;

import androidx.compose.runtime.State;

public final class GestureCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraState $gestureState;
    public final State $onGesture;

    public GestureCheckCoroutine(CameraState cameraState, State animatedFloatProvider, Continuation continuation) {
        super(2, continuation);
        this.$gestureState = cameraState;
        this.$onGesture = animatedFloatProvider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own copy bound to the new continuation, sharing the same captured
        // camera state and callback State.
        return new GestureCheckCoroutine(this.$gestureState, this.$onGesture, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        GestureCheckCoroutine coroutine = (GestureCheckCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        CameraState cameraState = this.$gestureState;
        // Both checks must hold; a still camera, or movement for any other reason, sends nothing.
        // The callback is read from the State at this moment, so its latest value is used.
        if (((Boolean) cameraState.isMoving.getValue()).booleanValue() && ((MoveReason) cameraState.moveReason.getValue()) == MoveReason.GESTURE) {
            ((Function1) this.$onGesture.getValue()).invoke(GestureEvent.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
