/*
 * Two-argument composable lambda that either skips its group or emits a Text with default
 * arguments. The companion holds one shared instance of arity 2.
 */
package compose

import functions.TwoArgFunction
import kotlin.jvm.internal.Lambda
import runtime.Composer1
import runtime.DefaultComposer
import widgets.TextView2

class ComposableNoop(arity: Int) : Lambda<Any?>(arity), TwoArgFunction {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val composer = p1 as Composer1
    // Nothing changed and the composer may skip this group
    if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
      composer.skipToGroupEnd()
    } else {
      // Final argument 6 is passed to Text as its flags.
      TextView2.Text(null, 0L, 0L, 0L, 0L, 0, false, 0, null, null, composer, 6)
    }
    return Unit
  }

  companion object {
    val instance = ComposableNoop(2)
  }
}
