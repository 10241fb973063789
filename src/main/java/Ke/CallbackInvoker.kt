/*
 * Calls a callback with a value chosen by kind: kind 0 delivers a CallCanceledError wrapped by
 * Je.a_2, other kinds pass h0_2.I and then rebuild its x field through createOutline_Pq9zytI.
 */
package Ke

import O0.h0_2

import com.shopify.buy3.GraphError

class CallbackInvoker(
    val kind: Int,
    val callback: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(Je.a_2(GraphError.CallCanceledError(null, null)))
            else -> {
                val loader = h0_2.I
                callback(loader)
                loader.x = loader.r.createOutline_Pq9zytI(
                    loader.t, loader.v,
                    loader.u
                )
            }
        }
    }
}
