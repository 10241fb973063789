/*
 * Shows a webpage item's external url in a Compose web view, using a web client from the injected
 * factory. attach registers the item with the factory, together with a callback that navigates to
 * the root screen. The composed page then uses the client that the factory creates.
 */
package com.synotec.source.feature.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.config.ExternalUrlSetting
import com.belrelia.sdk.ui.web.AxsWebPageContent
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import compose.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.Navigator
import webclient.LocalWebClientFactory

/**
 * A `webpage` item's page: its `ExternalUrl` in a web view. A link to the app's home in the page
 * goes back to the root screen.
 */
@AndroidEntryPoint
class WebPageFragment : Fragment() {

    @Inject
    lateinit var localWebClientFactory: LocalWebClientFactory

    @Inject
    lateinit var navigator: Navigator

    private val item: Item
        get() = BundleCompat.getParcelable(requireArguments(), "item", Item::class.java)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The item is read into a local once, so attach and the url lookup use the same instance.
        val item = item
        // attach runs before createClient is called inside the composition.
        localWebClientFactory.attach(this, item) { navigator.navigate(NavigationType.Root) }
        // When the item has no ExternalUrlSetting, url is an empty string.
        val url = item.getExtraProperty(ExternalUrlSetting.INSTANCE, null).orEmpty()
        return createComposeView {
            // remember keeps one client across recompositions instead of creating a new one each
            // time.
            AxsWebPageContent(url, Modifier.fillMaxSize(), webViewClient = remember { localWebClientFactory.createClient() })
        }
    }
}
