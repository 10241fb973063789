/*
 * Shows an empty-state message made of a title, an optional subtitle and an up arrow, all tinted
 * with one color from a Priority config. The layout is bound once at construction, and setContent
 * then fills it and shows or hides it.
 */
package com.synotec.source.core.ui.nocontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.synotec.source.R
import com.synotec.source.databinding.ViewNoContentMessageBinding
import emptystate.Priority
import fonts.FontStyle

class NoContentMessageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: ViewNoContentMessageBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_no_content_message, this)
        binding = ViewNoContentMessageBinding.bind(this)
    }

    fun setContent(messageConfig: Priority, showContainer: Boolean, fontStyle: FontStyle?) {
        binding.apply {
            titleTextView.text = messageConfig.title
            titleTextView.setTextColor(messageConfig.textColor)
            subtitleTextView.text = messageConfig.subtitle
            subtitleTextView.setTextColor(messageConfig.textColor)
            // A subtitle of only whitespace counts as blank and hides the subtitle row.
            subtitleTextView.isVisible = !messageConfig.subtitle.isBlank()

            // With no font style, the typefaces stay as the layout or an earlier call left them.
            fontStyle?.let {
                titleTextView.typeface = it.typeface
                subtitleTextView.typeface = it.typeface
            }
            arrowUpImageView.isVisible = messageConfig.showArrow
            arrowUpImageView.setColorFilter(messageConfig.textColor)

            // Root is this view itself, so false hides the whole message even though its content
            // is still updated.
            root.isVisible = showContainer
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
