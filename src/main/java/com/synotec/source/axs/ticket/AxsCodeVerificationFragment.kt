/*
 * Lets the user enter a ticket code. The view is painted from the injected palette and given a
 * background chosen from the navigation arguments, the Enter button asks the view model for a
 * code-verification load, and the button's enabled state follows the view model's codeVerified
 * flow. The view model is owned by the parent fragment, so this fragment must be nested in one and
 * shares that instance with any other fragment that requests it from the same parent. Ticket
 * details reload with the plain load action on every resume.
 */
package com.synotec.source.axs.ticket

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import background.BackgroundImageProvider

import com.synotec.source.axs.R
import com.synotec.source.axs.databinding.FragmentAxsCodeVerificationBinding
import com.google.firebase.messaging.PaletteViewPainter

import dagger.hilt.android.AndroidEntryPoint

import fonts.FontsProvider

import javax.inject.Inject

import kotlinx.coroutines.launch

import locale.LocaleSettings

import navigation.NavigationStyle

import app.axs.codeverification.CodeVerificationFragmentArgs
import app.axs.codeverification.CodeVerificationViewModel
import app.axs.codeverification.TicketLoadAction

import toolbar.ItemToolbarContent
import toolbar.SessionViewModel

import v4.ColorPalette
import v4.PaletteColor

import viewbinding.FragmentViewBindingDelegate

@AndroidEntryPoint
class AxsCodeVerificationFragment : Fragment(R.layout.fragment_axs_code_verification) {

    @Inject
    lateinit var aegColorPalette: ColorPalette
    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter
    @Inject
    lateinit var fontsProvider: FontsProvider
    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider
    @Inject
    lateinit var localeSettings: LocaleSettings

    val args: CodeVerificationFragmentArgs by navArgs()

    val binding: FragmentAxsCodeVerificationBinding by FragmentViewBindingDelegate(
        FragmentAxsCodeVerificationBinding::class.java,
        this
    )

    /**
     * requireParentFragment throws IllegalStateException if this fragment is not a child of
     * another fragment.
     */
    val codeVerificationViewModel: CodeVerificationViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    val sessionViewModel: SessionViewModel by activityViewModels()

    /**
     * onResume runs on every return to the foreground, not only the first time, so the load
     * repeats after each pause.
     */
    override fun onResume() {
        super.onResume()
        codeVerificationViewModel.loadTicketDetails(TicketLoadAction.LOAD_ACTION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tint the root view hierarchy with the palette colours
        PaletteViewPainter.paint(paletteViewPainter, binding.root)

        backgroundImageProvider.applyBackground(args.item, args.navigationType, binding.root)

        // Colours are read once per view creation, and the views keep these values until the view
        // is rebuilt.
        val primaryColor = aegColorPalette.getColor(PaletteColor.PRIMARY)
        val hintColor = aegColorPalette.getPrimaryTextColor()
        val errorColor = aegColorPalette.getColor(PaletteColor.ERROR)
        val viewBinding = binding

        // The toolbar follows session state tied to this fragment's lifecycle, with item content
        // taken from the arguments; its trailing callback is empty.
        viewBinding.fanToolbarCode.observeState(
            sessionViewModel,
            this,
            null,
            NavigationStyle(args.navigationType),
            null,
            ItemToolbarContent(args.item)
        ) {}
        viewBinding.txtCodeVerificationEditCode.setBoxBackgroundColor(
            aegColorPalette.getColor(PaletteColor.TEXTFIELD_BG_HEX)
        )
        viewBinding.txtCodeVerificationEditCode.setBoxStrokeColor(
            aegColorPalette.getColor(PaletteColor.TEXTFIELD_STROKE_HEX)
        )
        viewBinding.txtCodeVerificationEditCode.setErrorTextColor(
            ColorStateList.valueOf(errorColor)
        )
        viewBinding.txtCodeVerificationEditCode.setBoxStrokeErrorColor(
            ColorStateList.valueOf(errorColor)
        )
        viewBinding.edCodeVerificationEnterCode.setHintTextColor(
            hintColor
        )
        viewBinding.edCodeVerificationEnterCode.setTextColor(
            primaryColor
        )
        viewBinding.edCodeVerificationEnterCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit clears the layout's error, so a shown error disappears as soon as the user
            // types.
            override fun afterTextChanged(s: Editable?) {
                binding.txtCodeVerificationEditCode.error = null
            }
        })
        viewBinding.btnCodeVerificationAlternateCodeButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // The typed text is not passed here; the view model is only asked to load with the
        // code-verification action.
        viewBinding.btnCodeVerificationEnter.setOnClickListener {
            codeVerificationViewModel.loadTicketDetails(TicketLoadAction.LOAD_CODE_VERIFICATION)
        }
        // Collection runs in the view lifecycle's scope and stops when the view is destroyed, so
        // it does not outlive the binding it writes to. The button is enabled only while the
        // latest value is true.
        viewLifecycleOwner.lifecycleScope.launch {
            codeVerificationViewModel.codeVerified.collect { verified ->
                binding.btnCodeVerificationEnter.isEnabled = verified
            }
        }
    }
}
