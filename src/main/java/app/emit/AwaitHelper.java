/*
 * Turns a PendingTask into a suspending call. It builds a request, attaches success and failure
 * listeners that complete one SafeContinuation, and returns whatever that continuation yields.
 */
package app.emit;

import app.calls.ApiCallBuilder;

import app.client.ServiceClient;

import app.delegate2.TaggedWrapper;

import app.executor.TaskExecutor;

import app.features.Features;

import app.network.ReaderUtils;

import app.reflect.FunctionRef;

import app.tasks.ListenerAdapter;
import app.tasks.ListenerExecutors;
import app.tasks.PendingTask;

import androidx.glance.appwidget.protobuf.l0_2;

import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitHelper {
    public final ServiceClient repository;

    public AwaitHelper(ServiceClient repository) {
        this.repository = repository;
    }

    public final Object await(ContinuationImpl continuation) {
        // suspends until the task reports success or failure
        SafeContinuation safeContinuation = new SafeContinuation(ReaderUtils.intercepted(continuation));
        ApiCallBuilder builder = ApiCallBuilder.builder();
        builder.features = Features.REQUIRED;
        builder.methodKey = 2414;
        PendingTask task = this.repository.call(0, builder.build());
        FunctionRef resume = new FunctionRef(1, safeContinuation, l0_2.class, "resume",
                "resume(Lkotlin/coroutines/Continuation;Ljava/lang/Object;)V", 1, 24);
        ListenerAdapter listener = new ListenerAdapter(15, resume);
        // Both listeners run on this executor, and whichever fires first completes
        // safeContinuation.
        TaskExecutor executor = ListenerExecutors.DEFAULT;
        task.addSuccessListener(executor, listener);
        task.addFailureListener(executor, new TaggedWrapper(24, safeContinuation));
        // Gives COROUTINE_SUSPENDED if neither listener has fired yet, or the value directly if
        // success already arrived; it throws if the continuation was completed with an exception.
        Object a = safeContinuation.getOrThrow();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return a;
    }
}
