/*
 * Lets the user enter an email address. The view is painted from the injected palette and given a
 * background chosen from the navigation arguments, and its buttons are styled as a filled
 * alternate call to action and an outlined Enter button. Enter passes the typed text to the view
 * model's email check, and the button's enabled state follows the emailVerified flow. The view
 * model belongs to the parent fragment, so this fragment must be nested in one and shares that
 * instance with any other fragment requesting it from the same parent. Every resume sends a resend
 * request with the retry action.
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
import com.synotec.source.axs.databinding.FragmentAxsEmailVerificationBinding
import com.google.firebase.messaging.PaletteViewPainter

import dagger.hilt.android.AndroidEntryPoint

import extensions.applyFont

import fonts.FontsProvider

import javax.inject.Inject

import kotlinx.coroutines.launch

import locale.LocaleSettings

import navigation.NavigationStyle

import ticket.EmailVerificationFragmentArgs
import ticket.EmailVerificationViewModel
import app.axs.codeverification.ResendAction

import toolbar.ItemToolbarContent
import toolbar.SessionViewModel

import dimens.dpToPx

import v4.ColorPalette
import v4.PaletteColor

import viewbinding.FragmentViewBindingDelegate

@AndroidEntryPoint
class AxsEmailVerificationFragment : Fragment(R.layout.fragment_axs_email_verification) {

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

    val args: EmailVerificationFragmentArgs by navArgs()

    val binding: FragmentAxsEmailVerificationBinding by FragmentViewBindingDelegate(
        FragmentAxsEmailVerificationBinding::class.java,
        this
    )

    /**
     * requireParentFragment throws IllegalStateException when there is no parent fragment.
     */
    val emailViewModel: EmailVerificationViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    val sessionViewModel: SessionViewModel by activityViewModels()

    /**
     * Runs on each return to the foreground, so a resend is requested after every pause, not just
     * on first display.
     */
    override fun onResume() {
        super.onResume()
        emailViewModel.resendEmail(ResendAction.RETRY_ACTION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tint the root view hierarchy with the palette colours
        PaletteViewPainter.paint(paletteViewPainter, binding.root)

        backgroundImageProvider.applyBackground(args.item, args.navigationType, binding.root)

        // Colours are read once here and kept by the views until the view is recreated.
        val ctaColor = aegColorPalette.getColor(PaletteColor.CTA_BG_HEX)
        val ctaTextColor = aegColorPalette.getColor(PaletteColor.CTA_TEXT_HEX)
        val bodyTextColor = aegColorPalette.getColor(PaletteColor.BODY_TEXT_HEX)
        val containerColor = aegColorPalette.getColor(PaletteColor.CARD_BG_HEX)
        val textfieldBgColor = aegColorPalette.getColor(PaletteColor.TEXTFIELD_BG_HEX)
        val primaryColor = aegColorPalette.getColor(PaletteColor.PRIMARY)
        val hintColor = aegColorPalette.getPrimaryTextColor()
        val errorColor = aegColorPalette.getColor(PaletteColor.ERROR)
        val viewBinding = binding

        viewBinding.topLayoutEmail.observeState(
            sessionViewModel,
            this,
            null,
            NavigationStyle(args.navigationType),
            null,
            ItemToolbarContent(args.item)
        ) {}
        binding.txtTitleEnterEmail.setTextColor(bodyTextColor)
        binding.txtCaptionSignInPrompt.setTextColor(bodyTextColor)
        binding.txtInputEmailEdit.setTextColor(bodyTextColor)
        binding.txtInputLayoutEmail.setBoxBackgroundColor(textfieldBgColor)
        binding.txtInputLayoutEmail.setBoxStrokeColor(primaryColor)
        binding.txtInputLayoutEmail.setErrorTextColor(ColorStateList.valueOf(errorColor))
        binding.txtInputLayoutEmail.setBoxStrokeErrorColor(ColorStateList.valueOf(errorColor))
        binding.txtEdit.setHintTextColor(hintColor)
        binding.txtEdit.setTextColor(primaryColor)
        binding.txtEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Clearing the error on any edit hides the previous failure message and error stroke
            // as soon as the user types.
            override fun afterTextChanged(s: Editable?) {
                binding.txtInputLayoutEmail.error = null
            }
        })
        // The alternate button is filled with the call-to-action colour and only navigates up one
        // destination.
        binding.btnAlternateButton.setBackgroundColor(ctaColor)
        binding.btnAlternateButton.setTextColor(ctaTextColor)
        binding.btnAlternateButton.applyFont(fontsProvider.regular())
        binding.btnAlternateButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // Enter gets the reverse look: a card-colour fill, call-to-action text, and a stroke in
        // the call-to-action colour whose width comes from dpToPx for 1.
        binding.btnEnterButton.setBackgroundColor(containerColor)
        binding.btnEnterButton.setTextColor(ctaColor)
        binding.btnEnterButton.applyFont(fontsProvider.regular())
        val context = binding.btnEnterButton.context
        binding.btnEnterButton.strokeWidth = dpToPx(context, 1)
        binding.btnEnterButton.strokeColor = ColorStateList.valueOf(ctaColor)

        binding.btnEnterButton.setOnClickListener {
            // The current field text is sent as a string at click time; nothing checks it here
            // before the view model call.
            emailViewModel.verifyEmail(binding.txtEdit.text.toString())
        }

        // Collected in the view lifecycle's scope, which is cancelled when the view is destroyed.
        // The button is enabled only while the latest value is true.
        viewLifecycleOwner.lifecycleScope.launch {
            emailViewModel.emailVerified.collect { verified ->
                binding.btnEnterButton.isEnabled = verified
            }
        }
    }
}
