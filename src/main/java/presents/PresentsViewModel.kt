package presents

import app.sync2.AdsProvider
import dispatch.DispatcherProvider
import toolbarconfig.ToolbarViewModel
import v4.ColorPalette

/** The activity's view model of the event pages' toolbar. */
class PresentsViewModel(
    colorPalette: ColorPalette,
    adsProvider: AdsProvider,
    dispatcherProvider: DispatcherProvider,
) : ToolbarViewModel(colorPalette, adsProvider, dispatcherProvider)
