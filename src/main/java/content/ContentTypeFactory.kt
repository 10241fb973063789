/*
 * Builds content rows in two steps: createRow makes the empty three-child layout, and bindRow
 * fills it, so one row can be bound again to other content. bindRow finds its views by child
 * index, so createRow's child order must stay title, text, switch.
 */
package content

import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.toSpannable

/**
 * Makes the views of a content row: its title, its text (HTML, its links handed to onLink) in at
 * most maxTextLines lines, and a switch showing its state.
 */
class ContentTypeFactory(private val maxTextLines: Int) {

    fun createRow(parent: ViewGroup): LinearLayout = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(TextView(context))
        // LinkMovementMethod is what lets the ClickableSpans set in bindRow receive taps.
        addView(TextView(context).apply { maxLines = maxTextLines; movementMethod = LinkMovementMethod.getInstance() })
        // Shows the state only: the screen's action button switches topics.
        addView(SwitchCompat(context).apply { isClickable = false })
    }

    fun bindRow(row: LinearLayout, title: String, html: String, on: Boolean, onLink: (String) -> Unit) {
        (row.getChildAt(0) as TextView).text = title
        val text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toSpannable()
        // Each URLSpan is replaced by a ClickableSpan over the same range with the same flags and
        // then removed, so a tap calls onLink with the link's URL instead of the span opening it
        // itself.
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLink(span.url)
            }, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span))
            text.removeSpan(span)
        }
        (row.getChildAt(1) as TextView).apply { this.text = text; visibility = if (text.isBlank()) View.GONE else View.VISIBLE }
        (row.getChildAt(2) as SwitchCompat).isChecked = on
    }
}
