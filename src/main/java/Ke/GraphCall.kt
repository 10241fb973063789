/*
 * Describes one operation against a server URL and runs it once on a scheduled executor. The two
 * narrower constructors set kind and pick a default cache policy, and clone builds a fresh copy of
 * the same kind. execute and enqueue hand the work to an l runnable, while cancel stops the
 * ActiveCall held in activeCall, if any.
 */
package Ke

import app.delegate.TaggedDelegate

import Je.A0_2
import Je.a1_2
import Je.j_2

import K1.l

import java.util.concurrent.ScheduledThreadPoolExecutor

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class GraphCall : Cloneable {
    // 0 for calls built from A0_2, 1 for calls built from a1_2
    var kind: Int = 0
    val operation: Le.e_2
    val serverUrl: HttpUrl
    val client: OkHttpClient
    val defaultCachePolicy: TaggedDelegate
    val executor: ScheduledThreadPoolExecutor
    val httpCachePolicy: TaggedDelegate

    var executed = false
    var canceled = false
    var activeCall: ActiveCall? = null

    constructor(
        a1_: a1_2,
        url: HttpUrl,
        client: OkHttpClient,
        executor: ScheduledThreadPoolExecutor,
        httpCachePolicy: TaggedDelegate
    ) : this(a1_, url, client, TaggedDelegate(ComposableWrapper.f), executor, httpCachePolicy) {
        this.kind = 1
    }

    constructor(
        a0_: A0_2,
        url: HttpUrl,
        client: OkHttpClient,
        executor: ScheduledThreadPoolExecutor
    ) : this(a0_, url, client, TaggedDelegate(ComposableWrapper.e), executor, j_2.a) {
        this.kind = 0
    }

    constructor(
        operation: Le.e_2,
        url: HttpUrl,
        client: OkHttpClient,
        defaultCachePolicy: TaggedDelegate,
        executor: ScheduledThreadPoolExecutor,
        httpCachePolicy: TaggedDelegate
    ) {
        this.operation = operation
        serverUrl = url
        this.client = client
        this.defaultCachePolicy = defaultCachePolicy
        this.executor = executor
        this.httpCachePolicy = httpCachePolicy
    }

    fun execute(m1: Je.m, k: (Any?) -> Unit): GraphCall {
        return when (kind) {
            0 -> this.enqueue(m1, k)
            else -> this.enqueue(m1, k)
        }
    }

    @Synchronized
    fun enqueue(m1: Je.m, k: (Any?) -> Unit): GraphCall {
        // A GraphCall runs at most once; a second enqueue throws, so a repeat needs clone, which
        // yields an unexecuted copy.
        if (executed) {
            throw IllegalStateException("Already Executed")
        }
        executed = true
        executor.execute(
            l(
                this,
                m1,
                k,
                1
            )
        )
        return this
    }

    @Synchronized
    fun cancel() {
        if (canceled) {
            return
        }
        canceled = true
        activeCall?.cancel()
        activeCall = null
    }

    /**
     * The copy starts with executed and canceled false and no activeCall, since only the
     * constructor arguments carry over.
     */
    public override fun clone(): Any {
        return when (kind) {
            0 -> GraphCall(operation as A0_2, serverUrl, client, executor)
            else -> GraphCall(operation as a1_2, serverUrl, client, executor, httpCachePolicy)
        }
    }
}
