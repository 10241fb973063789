/*
 * Shows a frameless dialog that has no view of its own. When its view is requested, it asks for
 * the startup permissions and dismisses itself once the system returns a result, whatever the user
 * granted or denied.
 */
package com.synotec.source.feature.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import features.FeatureLocator
import permissions.StartupPermissions

@AndroidEntryPoint
class AppStartPermissionsRequestFragment : DialogFragment() {

    @Inject
    lateinit var injector: FeatureLocator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with theme 0 means the dialog draws no frame around content that is never
        // created.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The fragment has no view of its own; it only starts the request.
        val permissionControllerResultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { dismiss() }
        // Launching right after registering is allowed because onCreateView runs before the
        // fragment is started. The callback ignores the result map and only dismisses.
        permissionControllerResultLauncher.launch(StartupPermissions.request)
        return null
    }
}
