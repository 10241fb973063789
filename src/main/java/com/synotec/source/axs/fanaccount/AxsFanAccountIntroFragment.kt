/*
 * Hosts a Compose screen driven by the activity-scoped session view model. On creation it hands
 * this fragment and the navigation argument's page to the local web client factory, along with a
 * callback that pops back one destination.
 */
package com.synotec.source.axs.fanaccount

import account.FanAccountRepository

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.firebase.messaging.PaletteViewPainter

import androidx.fragment.compose.content

import dagger.hilt.android.AndroidEntryPoint

import intro.FanAccountIntroArgs

import javax.inject.Inject

import locale.LocaleSettings

import toolbar.SessionViewModel

import web.LocalWebClientFactory

@AndroidEntryPoint
class AxsFanAccountIntroFragment : Fragment() {

    @Inject
    lateinit var accountRepository: FanAccountRepository
    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter
    @Inject
    lateinit var localeSettings: LocaleSettings
    @Inject
    lateinit var localWebClientFactory: LocalWebClientFactory

    val args: FanAccountIntroArgs by navArgs()

    /**
     * Owned by the activity, so every fragment there that asks for it the same way gets this same
     * instance.
     */
    val sessionViewModel: SessionViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return content {
            FanAccountIntroScreen(sessionViewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt injects fields during attach, so the factory is already set here. The trailing
        // lambda navigates up whenever the factory invokes it.
        localWebClientFactory.onCreate(
            this,
            args.page
        ) {
            findNavController().navigateUp()
        }
    }

}
