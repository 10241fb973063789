/*
 * Shows a tutorial banner as a top sheet, with colors, radii and text all taken from the
 * navigation arguments: data supplies the styling and contentData the content. onViewCreated
 * clears the parent's background and gives the container a shape. It then fills the image, header
 * and description, and sets up a call-to-action button that hands ctaUrl to the injected
 * Navigator2. The action button and cancel both close the sheet through one shared onDismiss
 * lambda. onResume also closes it when isDestroying() reports true.
 */
package com.synotec.source.tutorial.ui.banner

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.alvatro.TutorialFragmentBase
import banner.BannerTutorialFragmentArgs
import coil.load
import com.synotec.source.tutorial.databinding.FragmentTutorialBannerTopSheetBinding
import com.google.firebase.messaging.PaletteViewPainter
import dagger.hilt.android.AndroidEntryPoint
import extensions.isDestroying
import javax.inject.Inject
import navigation.Navigator2
import units.toPixels
import viewbinding.FragmentViewBindingDelegate
import viewmodel.AnalyticsViewModel

@AndroidEntryPoint
internal class BannerTutorialFragment : TutorialFragmentBase() {
    private val analyticsManager by viewModels<AnalyticsViewModel>()
    private val viewModel by navArgs<BannerTutorialFragmentArgs>()
    private val binding by FragmentViewBindingDelegate(FragmentTutorialBannerTopSheetBinding::class.java, this)

    @Inject
    lateinit var helper: Navigator2

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    override fun onResume() {
        super.onResume()

        // This check runs on every resume, not only the first, so a sheet that comes back to the
        // foreground after isDestroying() turns true is closed at that point.
        if (isDestroying()) {
            dismiss()
        }
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)

        val onDismiss = {
            dismiss()
        }

        ((binding.root.parent as? View)?.setBackgroundColor(Color.TRANSPARENT))

        // The parent's background was cleared just above, so this container drawable alone gives
        // the sheet its visible shape and color.
        binding.container.run {
            val backgroundColor: Int = viewModel.data.backgroundColor
            val radiusDouble: Int = viewModel.data.backgroundRadius
            val radiusUp: Int = viewModel.data.backgroundRadius

            // only the bottom corners are rounded
            val drawable =
                GradientDrawable().apply {
                    setColor(backgroundColor)

                    radiusUp.run {
                        // cornerRadii takes eight floats, an x/y pair per corner, in the order
                        // top-left, top-right, bottom-right, bottom-left. The four zeros keep the
                        // top square, bottom-right uses radiusUp and bottom-left uses
                        // radiusDouble. Both come from backgroundRadius, so a value of 12 gives
                        // both bottom corners toPixels(12).
                        cornerRadii =
                            floatArrayOf(
                                context.toPixels(0).toFloat(),
                                context.toPixels(0).toFloat(),
                                context.toPixels(0).toFloat(),
                                context.toPixels(0).toFloat(),
                                context.toPixels(this).toFloat(),
                                context.toPixels(this).toFloat(),
                                context.toPixels(radiusDouble).toFloat(),
                                context.toPixels(radiusDouble).toFloat(),
                            )
                    }
                }

            background = drawable
        }

        with(binding) {
            // Without an imageUrl no load starts, and image keeps whatever the layout gave it.
            viewModel.contentData
                ?.imageUrl
                ?.let { url ->
                    image.load(url) {
                        // Only onSuccess is supplied, so the drawable is set when loading succeeds
                        // and image is left unchanged on failure.
                        target(
                            onSuccess = { result -> image.setImageDrawable(result) },
                        )
                    }
                }

            header.run {
                // A null contentData or header shows empty text.
                text = (viewModel.contentData?.header ?: "")
                setTextColor(viewModel.data.headerColor)
            }

            description.run {
                text = (viewModel.contentData?.description ?: "")
                setTextColor(viewModel.data.descriptionColor)
            }

            ok.run {
                // a link without a button label falls back to a default label
                val text =
                    viewModel.contentData
                        ?.ctaButton
                        ?.takeIf { it.isNotBlank() }
                        ?: viewModel.contentData
                            ?.ctaUrl
                            ?.takeIf { it.isNotBlank() }
                            ?.let { context.getString(2132084310) }
                        ?: ""

                val isVisible = text.isNotBlank()

                // GONE rather than INVISIBLE, so a button without a label takes no space in the
                // layout.
                visibility =
                    if (isVisible.not()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                backgroundTintList =
                    ColorStateList.valueOf(
                        viewModel.data.buttonBackgroundColor,
                    )

                cornerRadius = context.toPixels(viewModel.data.buttonRadius)

                setTextColor(viewModel.data.buttonTextColor)

                setText(text)

                setOnClickListener {
                    // The label can come from ctaButton alone, so a visible button may have no
                    // ctaUrl; a click then does nothing and the sheet stays open.
                    val url = viewModel.contentData?.ctaUrl ?: return@setOnClickListener

                    helper.handleUrlClick(urlString = url)

                    // The sheet closes only after the URL has been handed to helper.
                    onDismiss()
                }
            }

            cancel.setOnClickListener { onDismiss() }

            // This runs last, after every view has been filled and colored, and passes the
            // fragment's root view.
            PaletteViewPainter.paint(paletteViewPainter, view as ViewGroup)
        }
    }
}
