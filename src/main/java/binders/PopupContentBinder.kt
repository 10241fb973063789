/*
 * A binding function for the default popup layout: applied to the inflated binding, it sets the
 * texts, the icon and the close button.
 */
package binders

import androidx.core.view.isVisible
import app.dialog.popup.DefaultPopupDialog
import com.synotec.source.databinding.DialogDefaultPopupBinding

/**
 * Fills a default popup: its message, the positive button's text, the optional icon, and the close
 * button, shown only when a negative button is asked for. The dialog and variant are those of the
 * merged lambda the callers name; this variant reads neither.
 */
class PopupContentBinder(
    private val message: String,
    private val negativeButton: String?,
    private val positiveButton: String,
    private val iconRes: Int?,
    dialog: DefaultPopupDialog,
    variant: Int,
) : (DialogDefaultPopupBinding) -> Unit {
    override fun invoke(binding: DialogDefaultPopupBinding) {
        binding.messageTextView.text = message
        binding.actionButton.text = positiveButton
        binding.iconImageView.isVisible = iconRes != null
        // Visibility follows iconRes above; the image is set only when there is a resource.
        iconRes?.let { binding.iconImageView.setImageResource(it) }
        binding.closeButton.isVisible = negativeButton != null
        // The negative text becomes the close button's accessibility label, which is cleared when
        // that text is null.
        binding.closeButton.contentDescription = negativeButton
    }
}
