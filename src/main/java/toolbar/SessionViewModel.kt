package toolbar

import app.sync2.AdsProvider
import dispatch.DispatcherProvider
import toolbarconfig.ToolbarViewModel
import v4.ColorPalette

/** The toolbar state of the activity's session, shared by the screens that show it. */
class SessionViewModel(
    colorPalette: ColorPalette,
    adsProvider: AdsProvider,
    dispatcherProvider: DispatcherProvider,
) : ToolbarViewModel(colorPalette, adsProvider, dispatcherProvider)
