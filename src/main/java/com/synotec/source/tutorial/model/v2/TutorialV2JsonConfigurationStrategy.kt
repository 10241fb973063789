/*
 * Builds a TutorialConfiguration from an Item whose extra property under TutorialJsonKey holds
 * tutorial JSON. getTutorialConfiguration decodes that JSON through getJsonList, then fills the
 * layout, colors and radii from the decoded content, the item's extra properties and a
 * TutorialConfigUtil, and converts slides through mapSlides. A missing, blank or undecodable JSON
 * property gives a null configuration, and decode failures are logged.
 */
package com.synotec.source.tutorial.model.v2

import tutorial.TutorialConfigurationStrategy
import tutorialconfig.TutorialJsonKey
import tutorialconfig.TutorialRadiusKey
import tutorialconfig.TutorialConfigUtil

import com.synotec.core.cms.exceptions.AegInvalidPropertyException
import com.synotec.presents.data.model.Item
import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialItem
import com.synotec.source.tutorial.model.TutorialLayout

import json.JsonParser

import extensions.toDetailedString

import kotlinx.serialization.SerializationException

import logging.ComposableWrapper

import v4.ColorPalette as AegColorPalette
import v4.PaletteColor

import destination.DropUnknownDestinationUseCase

internal class TutorialV2JsonConfigurationStrategy(
    private val jsonParser: JsonParser,
    private val aegColorPalette: AegColorPalette,
    private val dropUnknownDestinationUseCase: DropUnknownDestinationUseCase
) : TutorialConfigurationStrategy {

    /**
     * Fallback corner radius, used when the item's radius property is absent or not an integer:
     * DECK gets 90, while BANNER and POPUP share 5.
     */
    private fun getDefaultBackgroundRadius(layout: TutorialLayout) = when (layout) {
        TutorialLayout.DECK -> 90
        TutorialLayout.BANNER,
        TutorialLayout.POPUP -> 5
    }

    private fun Item.getJsonList(): TutorialEnhancedJsonContent? {
        getExtraProperty(TutorialJsonKey, null)
            ?.takeIf { it.isNotBlank() }
            ?.let {
                try {
                    // The replace turns each three-character sequence of two backslashes followed
                    // by n into a real newline before decoding.
                    return jsonParser.json.decodeFromString<TutorialEnhancedJsonContent>(it.replace("\\\\n", "\n"))
                } catch (e: SerializationException) {
                    // Only SerializationException is caught here; it is logged wrapped in
                    // AegInvalidPropertyException and control falls through to return null, while
                    // other exceptions propagate.
                    ComposableWrapper.e(
                        AegInvalidPropertyException(
                            "Tutorials cannot be displayed - IEP EnhancedTutorialContent \n" + e.toDetailedString()
                        )
                    )
                }
            }
        // Reached when the property is missing, blank, or failed to decode.
        return null
    }

    /**
     * Uses mapIndexedNotNull, so the index passed to isLocationSlide and isNotificationsSlide is
     * the slide's position in the decoded list, not in the result. For example, if slide 0 is
     * dropped, the next slide still reports index 1.
     */
    private suspend fun mapSlides(
        tutorialConfig: TutorialEnhancedJsonContent,
        tutorialConfigUtil: TutorialConfigUtil
    ): List<TutorialItem> = tutorialConfig.tutorialSlides
        .toList()
        .mapIndexedNotNull { index, slide ->
            val ctaTextEmpty = slide.tutorialActionCtaText.isNullOrBlank()
            val ctaUrlEmpty = slide.tutorialActionCtaUrl.isNullOrBlank()
            // An action CTA needs both text and url, or neither
            val validCta = ctaTextEmpty == ctaUrlEmpty

            // Example: CTA text "Go" with a blank url gives true == false, so the slide is
            // dropped.
            if (validCta) {
                with(slide) {
                    // The slide CTA text and url are copied unchecked; only the action url goes
                    // through dropUnknownDestinationUseCase.
                    TutorialItem(
                        tutorialSlideTitle = tutorialSlideTitle,
                        tutorialSlideDescription = tutorialSlideDescription,
                        slideImageUrl = slideImageUrl,
                        slideVideoUrl = tutorialConfigUtil.getVideoId(tutorialSlideVideoUrl),
                        shouldDisplayLocationDialog = tutorialConfig.isLocationSlide(index),
                        shouldDisplayNotificationsDialog = tutorialConfig.isNotificationsSlide(index),
                        tutorialSlideCtaText = tutorialSlideCtaText,
                        tutorialSlideCtaUrl = tutorialSlideCtaUrl,
                        tutorialActionCtaText = tutorialActionCtaText,
                        tutorialActionCta = dropUnknownDestinationUseCase(
                            url = tutorialActionCtaUrl
                        )
                    )
                }
            } else {
                null
            }
        }

    override suspend fun Item.getTutorialConfiguration(
        startupTutorial: Boolean
    ): TutorialConfiguration? {
        // A new util is built per call, carrying startupTutorial; its color getters read from this
        // item.
        val tutorialConfigUtil = TutorialConfigUtil(aegColorPalette, startupTutorial)

        // The item radius property is parsed as an Int: "12" gives 12, while "abc" or a missing
        // property falls back to the layout default. The button radius falls back to 25 when the
        // JSON value is not an integer.
        return this.getJsonList()?.let { tutorialConfig ->

            TutorialConfiguration(
                dbId = id,
                layout = tutorialConfig.tutorialLayout,
                tutorialBordersColor = tutorialConfigUtil.getBordersColor(this),
                objectRadius = this.getExtraProperty(TutorialRadiusKey, null)
                    ?.toIntOrNull()
                    ?: getDefaultBackgroundRadius(tutorialConfig.tutorialLayout),
                tutorialSlideNumberDotColor = tutorialConfigUtil.getSlideNumberColor(this),
                tutorialNavRadioColor = tutorialConfigUtil.getNavRadioColor(this),
                tutorialTimerColor = tutorialConfigUtil.getTimerColor(this),
                tutorialTimeColor = tutorialConfigUtil.getTimeColor(this),
                showSkipBtn = tutorialConfig.tutorialShowSkipBtn,
                tutorialBtnBorderRadiusDp = tutorialConfig.tutorialBtnBorderRadiusDp.toIntOrNull()
                    ?: 25,
                tutorialBtnTextColor = tutorialConfigUtil.getBtnTextColor(this),
                tutorialBtnBorderColor = tutorialConfigUtil.getBtnBorderColor(this),
                tutorialScreenBackground = aegColorPalette.getColor(PaletteColor.BACKGROUND),
                tutorialItemsList = mapSlides(tutorialConfig, tutorialConfigUtil)
            )
        }
    }
}
