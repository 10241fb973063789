/*
 * Lets callers handle only afterTextChanged; the other two callbacks are left empty, and the
 * default handler ignores every change.
 */
package uikit

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that hands the text to afterTextChanged once it has changed. */
class TextWatcherAdapter(
    private val afterTextChanged: (Editable?) -> Unit = {},
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = afterTextChanged.invoke(s)
}
