/*
 * Receives a string from a WebView callback, converts it with s_2.j0 and passes the result to the
 * wrapped callback.
 */
package app.adapters

import Qh.s_2
import android.webkit.ValueCallback
import kotlin.jvm.internal.H_2

class StringToIntCallback(
    @JvmField val callback: H_2
) : ValueCallback<Any?> {
    override fun onReceiveValue(p0: Any?) {
        val value = p0 as String?
        val extractedDuration = s_2.j0(value!!)
        callback.invoke(extractedDuration)
    }
}
