/*
 * Shows the popup tutorial as a frameless dialog whose content is PopupTutorialScreen, built in
 * Compose from the navigation arguments.
 */
package com.synotec.source.tutorial.ui.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import compose.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import extensions.isDestroying
import popup.PopupTutorialFragmentArgs

@AndroidEntryPoint
internal class PopupTutorialFragment : DialogFragment() {
    private val viewModel by navArgs<PopupTutorialFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style is set in onCreate, before the dialog is built. STYLE_NO_FRAME with theme 0
        // drops the dialog frame, so the composed screen draws all of the visible content.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When isDestroying() reports true, the dialog is dismissed with state loss allowed, and
        // null is returned so nothing is composed.
        if (isDestroying()) {
            dismissAllowingStateLoss()

            return null
        }

        return createComposeView {
            PopupTutorialScreen(
                viewModel = viewModel,
            )
        }
    }
}
