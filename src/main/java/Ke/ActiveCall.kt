/*
 * Holds one in-flight HTTP call with its request, cache policy, executor and a one-shot result
 * callback. cancel and resend are synchronized on the instance, so resend cannot swap the call
 * while cancel runs, and once canceled is set neither does anything more.
 */
package Ke

import app.delegate.TaggedDelegate

import Je.m

import P.PreferenceStore

import B.w_2

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.shopify.buy3.GraphError

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicReference

import okhttp3.Call

class ActiveCall(
    var httpCall: Call,
    val cachePolicy: TaggedDelegate,
    val request: m,
    val executor: ScheduledThreadPoolExecutor,
    callback: (Any?) -> Unit
) {
    var canceled = false
    var scheduledFuture: ScheduledFuture<*>? = null
    val callbackRef: AtomicReference<((Any?) -> Unit)?> = AtomicReference(callback)

    @Synchronized
    fun cancel() {
        if (canceled) {
            return
        }
        canceled = true
        httpCall.cancel()
        scheduledFuture?.cancel(true)
        scheduledFuture = null
        val error = Je.a_2(GraphError.CallCanceledError(null, null))
        // the callback is taken out so it is notified at most once
        callbackRef.getAndSet(null)?.invoke(error)
    }


    @Synchronized
    fun resend() {
        if (canceled) {
            return
        }
        // An OkHttp call can run only once, so a clone is sent; storing it in httpCall lets a
        // later cancel reach the new request.
        val clone = httpCall.clone()
        FirebasePerfOkHttpClient.enqueue(
            clone,
            PreferenceStore(4, cachePolicy, w_2(18, this))
        )
        httpCall = clone
    }
}
