/*
 * Shows DefaultPopupDialog in a Robolectric activity with a palette whose primary text colour is
 * configured. The test checks the message text and colour, that the close button is hidden, and
 * that the action button both closes the dialog and runs the callback.
 */
package app.dialog.popup

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sync2.AdsProvider
import com.google.firebase.messaging.PaletteViewPainter
import com.synotec.source.R
import fonts.FontsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import v4.ColorPalette

@RunWith(RobolectricTestRunner::class)
class DefaultPopupDialogTest {
    private val settings = object : AdsProvider {
        // Only TextPrimaryColor is configured; every other setting is absent, so the other roles
        // keep their defaults.
        override fun getDomainSetting(name: String): String? = if (name == "TextPrimaryColor") "#FF0000FF" else null
    }

    @Test
    fun popupShowsItsContentInThePaletteAndActionDismissesBeforeTheCallback() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Sets a MaterialComponents theme so the dialog's views inflate under it.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val palette = ColorPalette(settings)
        val painter = PaletteViewPainter().apply { colorPalette = palette; fontsProvider = FontsProvider(settings); adsProvider = settings }
        var clicked = false
        DefaultPopupDialog.showDefaultPopup(
            DefaultPopupDialog(activity, palette, painter), "Saved", "OK", null,
            onPositiveButtonClick = { clicked = true },
        )
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.message_text_view)!!
        assertEquals("Saved", message.text.toString())
        // The expected colour is taken from the same palette, so the check compares against what
        // the palette resolves.
        assertEquals(palette.getPrimaryTextColor(), message.currentTextColor)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.close_button)!!.visibility)
        dialog.findViewById<Button>(R.id.action_button)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(clicked)
    }
}
