/*
 * Two-argument composable lambda whose behaviour depends on which public constructor was used.
 * Both kinds read p1 as the composer and p2 as change flags, and skip the group when allowed. Kind
 * 0 remembers an int state and composes a SlotLayout whose two content lambdas share that state.
 * The other kind passes a copy of args to ReaderUtils.showText.
 */
package compose

import content.ArgsLambda
import functions.TwoArgFunction
import kotlin.jvm.internal.Lambda
import labels.TextArgsLambda
import lambdas.ComposableLambdas
import app.network.ReaderUtils
import runtime.Composer1
import runtime.ComposerDefaults
import runtime.DefaultComposer
import runtime.IntStateHolder
import runtime.StateFactory
import widgets.SlotLayout

/**
 * The private constructor stores kind; callers select it only through the argument order of the
 * two public constructors.
 */
class ComposableCall private constructor(val kind: Int, val text: String, val subtitle: String, val args: Array<Any?>) : Lambda<Any?>(2),
  TwoArgFunction {
  /**
   * Order (text, subtitle, args) gives kind 1, the showText path.
   */
  constructor(text: String, subtitle: String, args: Array<Any?>) : this(1, text, subtitle, args) {}

  /**
   * Order (args, text, subtitle) gives kind 0, the SlotLayout path.
   */
  constructor(args: Array<Any?>, text: String, subtitle: String) : this(0, text, subtitle, args) {}

  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      0 -> {
        val composer = p1 as Composer1
        // Skipping needs the low two bits of p2 to equal 2 and the composer to report skipping;
        // for example, 6 and 3 is 2 and may skip, while 7 and 3 is 3 and always composes.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
          composer.skipToGroupEnd()
        } else {
          val impl = composer as DefaultComposer
          var input = impl.rememberedValue()
          // First composition: create and remember the state
          if (input === ComposerDefaults.empty) {
            input = StateFactory.intStateOf(0)
            impl.updateRememberedValue(input)
          }
          // The same state object goes to both remembered lambdas, so a change made through one is
          // seen by the other.
          val state = input as IntStateHolder
          SlotLayout.compose(
            null,
            null,
            null,
            null,
            null,
            ComposableLambdas.remember(958604965, ArgsLambda(29, args, state), impl),
            0,
            false,
            null,
            0.0F,
            0L,
            0L,
            0L,
            0L,
            0L,
            ComposableLambdas.remember(57310875, TextArgsLambda(text, subtitle, args, state, 3), impl),
            impl,
            196608,
            12582912,
            131039,
          )
        }
        return Unit
      }
      else -> {
        val composer = p1 as Composer1
        if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
          composer.skipToGroupEnd()
        } else {
          // copyOf gives showText its own shallow array, so reassigning its slots leaves this
          // lambda's args untouched.
          val os = args.copyOf()
          ReaderUtils.showText(text, subtitle, composer, os)
        }
        return Unit
      }
    }
  }
}
