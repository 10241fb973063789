/*
 * Shows the app-update screen as a frameless dialog whose view is Compose content. A full-size Box
 * painted with the theme background holds AppUpdateRoute, which gets this fragment's dismiss as
 * its onDismiss so the route can close the dialog itself.
 */
package com.synotec.source.appupdate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import androidx.fragment.compose.content

class AppUpdateFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with theme 0 removes the dialog's frame while keeping its default theme,
        // so the Box supplies the whole visible surface.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        content {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(
                            MaterialTheme.colorScheme.background,
                        ),
            ) {
                AppUpdateRoute(
                    onDismiss = ::dismiss,
                )
            }
        }
}
