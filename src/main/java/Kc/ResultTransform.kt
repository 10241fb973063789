/*
 * Runs the block and maps its result by kind: most kinds discard it and return Unit, kind 1
 * rewraps the a field of a v0.b_2, and kind 3 turns a number into a Float, packs it via Cg.a_2.I
 * and I_2.e, and wraps that in m1.h_2.
 */
package Kc

import Gg.I_2

class ResultTransform(
    val kind: Int,
    val block: () -> Any?
) : (Any?) -> Any? {
    // kind selects which of the merged lambda bodies this instance runs
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                block()
                Unit
            }
            1 -> {
                val offset = (block() as v0.b_2).a
                v0.b_2(offset)
            }
            2 -> {
                block()
                Unit
            }
            3 -> {
                val packed = I_2.e(Cg.a_2.I((block() as Number).toFloat()), 0)
                m1.h_2(packed)
            }
            4 -> {
                block()
                Unit
            }
            else -> {
                block()
                Unit
            }
        }
    }
}
