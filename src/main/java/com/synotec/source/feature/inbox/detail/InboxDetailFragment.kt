/*
 * Shows one inbox notification read from the fragment arguments: its title, its text and a
 * call-to-action button. The button is shown only when the notification has a url. Tapping it
 * hands the parsed url to openLink, which keeps links the navigation graph knows inside the app
 * and sends every other link to the injected navigator as an external url.
 */
package com.synotec.source.feature.inbox.detail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.R
import com.synotec.source.databinding.FragmentInboxDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.Navigator

/** A message of the inbox: its title, text and, when it has a link, a button opening it. */
@AndroidEntryPoint
class InboxDetailFragment : Fragment() {

    @Inject
    lateinit var navigator: Navigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInboxDetailBinding.inflate(inflater, container, false)
        // The arguments must hold a parcelable under "notification"; if it is missing, the
        // non-null assertion throws while the view is being created.
        val notification = BundleCompat.getParcelable(requireArguments(), "notification", InboxNotification::class.java)!!
        binding.inboxTitle.text = notification.title
        binding.inboxText.text = notification.text
        // An empty ctaText falls back to the app's default link label.
        binding.inboxCta.text = notification.ctaText.ifEmpty { getString(R.string.inbox_open_link) }
        // Because the button is hidden for a null or empty url, its click listener only runs when
        // a url is present.
        binding.inboxCta.visibility = if (notification.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.inboxCta.setOnClickListener { openLink(Uri.parse(notification.url)) }
        return binding.root
    }

    /** A link of the app's graph opens its screen; any other opens outside the app. */
    private fun openLink(uri: Uri) {
        val navController = findNavController()
        // hasDeepLink checks the uri against the current graph's deep links, so a link the graph
        // knows navigates within the app.
        if (navController.graph.hasDeepLink(uri)) navController.navigate(uri)
        else navigator.navigate(NavigationType.ExternalUrl(uri.toString()))
    }
}
