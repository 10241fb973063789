/*
 * Adapts call, task-success and SDK-ready callbacks to a continuation, with kind choosing how
 * responses are handled: kind 1 unwraps the body and fails on an error status or a missing body,
 * while any other kind resumes with the whole response. Call failures resume with the throwable
 * wrapped by i_2.q whatever the kind.
 */
package Kc

import Zh.k_2

import bc.e_2

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

import app.push.PushReadyCallback

import f3.i_2

import jj.P_2
import jj.d_2
import jj.g_2
import jj.t_2

import kotlin.KotlinNullPointerException

import retrofit2.HttpException

class RetrofitCallback(
    val kind: Int,
    val continuation: k_2
) : e_2, g_2, SFMCSdkReadyListener {
    override fun b(call: d_2, response: P_2) {
        when (kind) {
            1 -> {
                if (response.a.isSuccessful) {
                    // A successful response with a null body is turned into a failure whose
                    // message names the service and method taken from the request's t_2 tag; the
                    // !! throws if that tag is absent.
                    response.b?.let { continuation.resumeWith(it) } ?: run {
                        val invocation = call.request().tag(t_2::class.java)!!
                        val service = invocation.a
                        val method = invocation.c

                        continuation.resumeWith(
                            i_2.q(
                                KotlinNullPointerException(
                                    "Response from ${service.name}.${method.name} was null but response body type was declared as non-null"
                                )
                            )
                        )
                    }
                } else {
                    continuation.resumeWith(i_2.q(HttpException(response)))
                }
            }
            else -> continuation.resumeWith(response)
        }
    }

    override fun c(call: d_2, t: Throwable) {
        when (kind) {
            1 -> continuation.resumeWith(i_2.q(t))
            else -> continuation.resumeWith(i_2.q(t))
        }
    }

    override fun onSuccess(result: Any?) = continuation.resumeWith(result)

    override fun ready(sdk: SFMCSdk) = sdk.mp(PushReadyCallback(continuation))
}
