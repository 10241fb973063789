/*
 * Routes several callback interfaces into one k_2 continuation: HTTP responses and call failures,
 * task completion, task failure and SDK readiness each end in one resumeWith call, with errors
 * first passed through i_2.q.
 */
package Kc

import Zh.k_2

import bc.c_2
import bc.d_2
import bc.o_2

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

import f3.i_2

import jj.P_2
import jj.g_2

import retrofit2.HttpException

class CallCompletionCallback(val continuation: k_2) :
    d_2, g_2, c_2, SFMCSdkReadyListener {
    override fun b(call: jj.d_2, response: P_2) {
        // Only a successful status resumes with the body; any other status becomes an
        // HttpException that carries the whole response.
        if (response.a.isSuccessful) continuation.resumeWith(response.b)
        else continuation.resumeWith(i_2.q(HttpException(response)))
    }

    override fun c(call: jj.d_2, t: Throwable) =
        continuation.resumeWith(i_2.q(t))

    override fun onComplete(task: bc.g_2) {
        // A task that reports an exception fails the continuation before its cancel flag is looked
        // at.
        when (val exception = task.f()) {
            null -> {
                // a cancelled task cancels the waiting continuation
                if ((task as o_2).d) continuation.p(null) else
                    continuation.resumeWith(task.g())
            }
            else -> continuation.resumeWith(i_2.q(exception))
        }
    }

    override fun onFailure(e: Exception) =
        continuation.resumeWith(i_2.q(e))

    override fun ready(sdk: SFMCSdk) {
        if (!continuation.w())
            continuation.resumeWith(sdk.identity.registrationId)
    }
}
