/*
 * Reads the locale from the context's configuration on every access, so it follows configuration
 * changes.
 */
package locale

import android.content.Context
import java.util.Locale

/** The locale the app's screens show text in: the context's first configured locale. */
class LocaleSettings(private val context: Context) {
    val locale: Locale get() = context.resources.configuration.locales[0]
}
