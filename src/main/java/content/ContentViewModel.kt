package content

import app.sync2.AdsProvider
import dispatch.DispatcherProvider
import toolbarconfig.ToolbarViewModel
import v4.ColorPalette

/** The content screens' view model of their item's toolbar (style and banner). */
class ContentViewModel(
    colorPalette: ColorPalette,
    adsProvider: AdsProvider,
    dispatcherProvider: DispatcherProvider,
) : ToolbarViewModel(colorPalette, adsProvider, dispatcherProvider)
