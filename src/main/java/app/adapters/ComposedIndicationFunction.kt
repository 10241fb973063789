/*
 * Turns a modifier, a composer and an int into a new modifier. It reads a remembered value from
 * the composer, casts it to k_2, and passes it with the enabled flag and the indication callback
 * to a foundation builder.
 */
package app.adapters

import A.Y_2
import F.k_2
import a0.b1_2
import d0.l
import d0.m
import p0.q_2

class ComposedIndicationFunction(
    @JvmField val enabled: Boolean,
    @JvmField val indication: () -> Unit
) : Function3<q_2, m, Int, q_2> {
    override fun invoke(p1: q_2, p2: m, p3: Int): q_2 {
        val modifier = p1
        val composer = p2
        val composerImpl = composer as d0.q_2
        composerImpl.U(296261942)
        composerImpl.U(-2108389275)
        val remembered = composerImpl.J()
        // When J returns the l.a marker, Y_2.f builds the source from the composer instead.
        val interactionSource = (if (remembered === l.a) Y_2.f(composerImpl)
        else remembered) as k_2
        composerImpl.q(false)
        val propagated = androidx.compose.foundation.a_2.d(
            modifier, interactionSource, b1_2.b(enabled), false, null, indication, 28
        )
        composerImpl.q(false)
        return propagated
    }
}
