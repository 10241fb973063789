/*
 * Shows the SDK versions screen as a Compose view created in onCreateView, handing the fragment
 * itself to SdkVersionsContent. Hilt fills the three injected fields before onCreateView runs.
 * sdkViewModel is a DataViewModel scoped to the host activity, so every fragment of that activity
 * shares the same instance.
 */
package com.synotec.diagnostics.sdk.ui

import app.sdkversions.SdkVersionsContent
import app.sync2.AdsProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.synotec.core.features.navigation.types.NavigationType
import com.google.firebase.messaging.PaletteViewPainter
import compose.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.Navigator
import shared.DataViewModel

@AndroidEntryPoint
class SdkVersionsFragment : Fragment() {

    @Inject
    lateinit var paintManager: PaletteViewPainter

    @Inject
    lateinit var adsProvider: AdsProvider

    @Inject
    lateinit var navigator: Navigator

    /**
     * Public, and fixed to Modal for every instance of this fragment.
     */
    val navigationType: NavigationType = NavigationType.Modal

    val sdkViewModel by activityViewModels<DataViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView {
        SdkVersionsContent(this)
    }
}
