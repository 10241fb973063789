/*
 * Builds a deck-style tutorial configuration from an Item whose extra properties hold a JSON list
 * of pages. getTutorialConfiguration reads the start-button text, then getTutorialItemList parses
 * the Android JSON list, falling back to the iOS list, and mapSettings turns each entry into a
 * TutorialItem, flagging the pages at the configured permission indexes. Startup tutorials take
 * those indexes from domain settings through adsProvider, while other tutorials take them from the
 * item. Pages that ask for notification permission are dropped below API 33, and no configuration
 * is returned when the page list or the start text is empty.
 */
package com.synotec.source.tutorial.model.v1

import android.os.Build

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

import app.config.ConfigKeyBase
import app.config.StringPairConfigBase
import app.sync2.AdsProvider

import com.synotec.core.cms.exceptions.AegInvalidPropertyException
import com.synotec.presents.data.model.Item
import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialItem
import com.synotec.source.tutorial.model.TutorialLayout

import extensions.stackTraceText

import kotlinx.serialization.SerializationException

import timber.log.Timber

import json.JsonParser

import tutorial.TutorialConfigHelper
import tutorial.TutorialConfigurationStrategy
import tutorial.TutorialSkipButtonPosition

import util.StringConversions

import v4.PaletteColor as AegColor
import v4.ColorPalette as AegColorPalette

class TutorialV1JsonConfigurationStrategy(
    private val aegColorPalette: AegColorPalette,
    private val jsonParser: JsonParser,
    private val adsProvider: AdsProvider
) : TutorialConfigurationStrategy {
    /**
     * Returns null when the property is missing, blank or can't be decoded; null array entries are
     * dropped, so a list holding one null and one object yields one element.
     */
    private fun getJsonList(item: Item, extraProperty: ConfigKeyBase): List<TutorialV1JsonContent>? {
        // ifBlank makes whitespace-only text count as a missing property.
        val jsonString = item.getExtraProperty(extraProperty, null)?.ifBlank { null } ?: return null
        val json = try {
            // Decoding errors caught here are logged and give null, so the method returns null
            // instead of throwing.
            val parsed = try {
                jsonParser.json.decodeFromString(
                    ListSerializer(TutorialV1JsonContent.serializer().nullable).nullable,
                    jsonString
                )
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Invalid JSON string: $jsonString")
                null
            } catch (e: ClassCastException) {
                Timber.e(e, "Invalid JSON string: $jsonString")
                null
            }
            // The serializer already produces this nullable list type; filterNotNull then removes
            // the null entries.
            @Suppress("UNCHECKED_CAST")
            (parsed as List<TutorialV1JsonContent?>?)?.filterNotNull()
        } catch (e: SerializationException) {
            Timber.d("IEP $extraProperty - JSON is invalid: $jsonString\n${e.stackTraceText()}")
            if (extraProperty == TutorialV1ExtraProperty.iOSTutorialContent) {
                Timber.e(AegInvalidPropertyException("Tutorials cannot be displayed - IEP $extraProperty"))
            }
            null
        }

        return json
    }

    /**
     * Startup tutorials read the domain setting and others read the item's extra property; a
     * missing or non-numeric value such as "two" falls back to defaultValue.
     */
    private fun getStartupProperty(
        startupTutorial: Boolean,
        item: Item,
        domainSetting: StringPairConfigBase,
        extraProperty: ConfigKeyBase,
        defaultValue: Int
    ): Int {
        val string = if (startupTutorial) {
            adsProvider.getDomainSetting(domainSetting, null)
        } else {
            item.getExtraProperty(extraProperty, null)
        }

        return string?.toIntOrNull() ?: defaultValue
    }

    private fun getTutorialItemList(
        startupTutorial: Boolean,
        item: Item,
        startButtonText: String?,
        tutorialConfigHelper: TutorialConfigHelper
    ): MutableList<TutorialItem>? {
        // The Android list wins whenever it decodes to a non-null value, even an empty one; only a
        // missing, blank or undecodable Android value falls back to the iOS list.
        val androidList = getJsonList(item, TutorialV1ExtraProperty.AndroidTutorialContent)
        val json = androidList ?: getJsonList(item, TutorialV1ExtraProperty.iOSTutorialContent)

        // Indexes are zero-based: by default location is requested on the third page (2) and
        // notifications on the second (1).
        val locationPermissionRequestTime = getStartupProperty(
            startupTutorial,
            item,
            TutorialV1DomainSetting.LocationPermissionRequestTime,
            TutorialV1ExtraProperty.LocationPermissionRequestTime,
            2
        )

        val pushNotificationPermissionRequestTime = getStartupProperty(
            startupTutorial,
            item,
            TutorialV1DomainSetting.PushNotificationPermissionRequestTime,
            TutorialV1ExtraProperty.PushNotificationPermissionRequestTime,
            1
        )

        // Null when neither list decoded; the list is mutable so the caller can remove
        // notification pages.
        return json?.let {
            mapSettings(it, pushNotificationPermissionRequestTime, locationPermissionRequestTime, startButtonText, tutorialConfigHelper)
                .toMutableList()
        }
    }

    /**
     * Maps entries by position: with a location index of 2, only the entry at index 2 gets
     * requestLocation true, and a negative or out-of-range index flags no page. Every page gets
     * the same start text, empty when null, and no CTA or action URLs.
     */
    private fun mapSettings(
        settings: List<TutorialV1JsonContent>,
        pushNotificationPermissionRequestTime: Int,
        locationPermissionRequestTime: Int,
        startButtonText: String?,
        tutorialConfigHelper: TutorialConfigHelper
    ) = settings.mapIndexed { index, settingsItem ->
        TutorialItem(
            header = settingsItem.title,
            description = settingsItem.description,
            imageUrl = settingsItem.content.takeIf {
                // contentType must equal the lowercase enum name exactly, e.g. "image"; "Image"
                // sets neither imageUrl nor videoId.
                settingsItem.contentType == TutorialContentType.IMAGE.name.lowercase()
            },
            videoId = settingsItem.takeIf {
                settingsItem.contentType == TutorialContentType.YOUTUBE.name.lowercase()
            }?.content.
            run {
                // Every "?v=" in a YouTube entry's content is removed, so "?v=abc123" becomes
                // "abc123"; an empty result becomes null.
                this?.replace("?v=", "")?.takeIf {
                    it.isNotEmpty()
                }
            },
            requestLocation = index == locationPermissionRequestTime,
            requestNotifications = index == pushNotificationPermissionRequestTime,
            ctaButton = startButtonText.orEmpty(),
            ctaUrl = null,
            actionButtonText = null,
            actionButtonUrl = null
        )
    }

    override suspend fun getTutorialConfiguration(item: Item, startupTutorial: Boolean): TutorialConfiguration? {
        val startButtonText = item.getExtraProperty(TutorialV1ExtraProperty.StartButtonText, null)
        // The helper is built per call from the palette and the tutorial kind, and supplies the
        // colors and skip-button visibility below.
        val tutorialConfigHelper = TutorialConfigHelper(aegColorPalette, startupTutorial)
        val list = getTutorialItemList(startupTutorial, item, startButtonText, tutorialConfigHelper)

        // Notification permission requests only exist from API 33 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Flags were set by index before this removal, so the remaining pages keep their own
            // requestLocation values even when they shift position.
            list?.removeAll { it.requestNotifications }
        }

        // A non-empty page list and a non-empty start text are both required; a one-page tutorial
        // whose only page requested notifications ends up empty here below API 33 and yields null.
        return list.takeIf {
            !it.isNullOrEmpty() && !startButtonText.isNullOrEmpty()
        }?.let {
            // Layout is always DECK. A missing or non-numeric skip position gives 90 and radius
            // gives 25, and the close button stays hidden unless the property converts to a
            // boolean.
            TutorialConfiguration(
                id = item.id,
                layout = TutorialLayout.DECK,
                hideSkipButton = tutorialConfigHelper.getHideSkipButton(item),
                skipButtonPosition = item.getExtraProperty(TutorialSkipButtonPosition, null)?.toIntOrNull() ?: 90,
                skipButtonTextColor = tutorialConfigHelper.getSkipButtonTextColor(item),
                gradientStartColor = tutorialConfigHelper.getGradientStartColor(item),
                gradientEndColor = tutorialConfigHelper.getGradientEndColor(item),
                skipButtonBackgroundColor = tutorialConfigHelper.getSkipButtonBackgroundColor(item),
                hideCloseButton = StringConversions.toBooleanOrNull(item.getExtraProperty(TutorialV1ExtraProperty.OnboardingHideCloseButton, null)) ?: true,
                cornerRadius = item.getExtraProperty(TutorialV1ExtraProperty.OnboardingButtonRadius, null)?.toIntOrNull() ?: 25,
                buttonTextColor = tutorialConfigHelper.getButtonTextColor(item),
                backgroundColor = tutorialConfigHelper.getBackgroundColor(item),
                indicatorColor = aegColorPalette.getColor(AegColor.INDICATOR),
                tutorialItems = list ?: emptyList()
            )

        }
    }
}
