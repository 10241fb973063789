/*
 * Builds the toolbar's state and publishes it through LiveData. loadToolbarStyle gathers palette
 * colours and three domain settings into one ToolbarStyle, and loadBanner publishes the banner.
 * Both use postValue, so they may be called from any thread and observers receive the value on the
 * main thread. If a value is posted twice before delivery, only the last one arrives.
 */
package toolbarconfig

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sync2.AdsProvider
import banner.Banner
import com.synotec.presents.data.model.Item
import dispatch.DispatcherProvider
import v4.ColorPalette
import v4.PaletteColor

/**
 * The toolbar's state for a screen: its style, from the colour palette and the domain settings, and
 * its banner. Screens' view models may extend it; the toolbar observes both.
 */
open class ToolbarViewModel(
    private val colorPalette: ColorPalette,
    private val adsProvider: AdsProvider,
    open val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    /**
     * The mutable holders stay private behind read-only LiveData, so only this class can change
     * what observers see.
     */
    private val style = MutableLiveData<ToolbarStyle>()
    val toolbarStyle: LiveData<ToolbarStyle> = style

    private val bannerState = MutableLiveData<Banner?>()
    val banner: LiveData<Banner?> = bannerState

    fun loadToolbarStyle(item: Item?) {
        // The setting is read once, so the URL and the configured flag always agree: a null or
        // blank URL means no inbox button.
        val inboxIconUrl = adsProvider.getDomainSetting(INBOX_ICON_URL)
        // Only a setting of "true", in any case, enables the inbox; null or any other text gives
        // false.
        style.postValue(
            ToolbarStyle(
                titleTextColor = colorPalette.get(PaletteColor.TEXT_PRIMARY),
                actionButtonColor = colorPalette.get(PaletteColor.ICON),
                ctaImageUrl = adsProvider.getDomainSetting(CTA_IMAGE_URL),
                isInboxFeatureEnabled = adsProvider.getDomainSetting(INBOX_ENABLED).toBoolean(),
                isInboxButtonConfigured = !inboxIconUrl.isNullOrBlank(),
                inboxIconUrl = inboxIconUrl,
                inboxBubbleColor = colorPalette.get(PaletteColor.ACCENT),
                inboxBubbleTextColor = Color.WHITE,
            ),
        )
    }

    /** Nothing in the app gives banners yet, so the banner stays hidden. */
    fun loadBanner(item: Item?) {
        bannerState.postValue(null)
    }

    companion object {
        const val CTA_IMAGE_URL = "ToolbarCtaImageUrl"
        const val INBOX_ENABLED = "InboxEnabled"
        const val INBOX_ICON_URL = "InboxIconUrl"
    }
}
