/*
 * Builds and shows a non-cancelable Material alert dialog from the popup layout. The content
 * binder fills the inflated binding first. The dialog is then created, both buttons get listeners
 * that dismiss before running their callbacks, and the close button and root view are painted from
 * the palette before it shows. Nothing is shown when the context is not a FragmentActivity.
 */
package app.dialog.popup

import android.content.Context
import android.content.res.ColorStateList
import androidx.fragment.app.FragmentActivity
import binders.PopupContentBinder
import com.synotec.source.databinding.DialogDefaultPopupBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.PaletteViewPainter
import v4.ColorPalette
import v4.PaletteColor

class DefaultPopupDialog(
    private val appCompatContext: Context,
    private val colorPalette: ColorPalette,
    private val notifier: PaletteViewPainter,
) {
    companion object {
        fun showDefaultPopup(
            self: DefaultPopupDialog,
            message: String,
            positiveButton: String,
            negativeButton: String?,
            onPositiveButtonClick: () -> Unit = {},
            onNegativeButtonClick: () -> Unit = {},
            iconRes: Int? = null,
        ) {
            val setUpContent = PopupContentBinder(message, negativeButton, positiveButton, iconRes, self, 1)
            // When the context is not a FragmentActivity this returns silently, so the caller gets
            // no dialog, neither callback ever runs and the binder built above is never invoked.
            val activity = self.appCompatContext as? FragmentActivity ?: return
            val binding = DialogDefaultPopupBinding.inflate(activity.layoutInflater)
            setUpContent.invoke(binding)
            val builder = MaterialAlertDialogBuilder(activity, 2132148530)
            builder.setView(binding.root)
            // With cancel disabled, back presses and outside taps leave the dialog open, so only
            // the two buttons close it.
            builder.setCancelable(false)
            val dialog = builder.create()
            // Listeners are attached after create() because they capture the dialog to dismiss it;
            // dismiss runs before the callback, so a callback that opens another popup does so
            // after this one is closed.
            binding.actionButton.setOnClickListener {
                dialog.dismiss()
                onPositiveButtonClick()
            }
            binding.closeButton.setOnClickListener {
                dialog.dismiss()
                onNegativeButtonClick()
            }
            binding.closeButton.imageTintList =
                ColorStateList.valueOf(self.colorPalette.getColor(PaletteColor.DIALOG_ICON))
            PaletteViewPainter.paint(self.notifier, binding.root)
            dialog.show()
        }
    }
}
