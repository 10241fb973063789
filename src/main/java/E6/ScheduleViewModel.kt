package E6

import app.sync2.AdsProvider
import dispatch.DispatcherProvider
import toolbarconfig.ToolbarViewModel
import v4.ColorPalette

/** The activity's schedule view model that event and wristband screens bind their toolbar to. */
class ScheduleViewModel(
    colorPalette: ColorPalette,
    adsProvider: AdsProvider,
    dispatcherProvider: DispatcherProvider,
) : ToolbarViewModel(colorPalette, adsProvider, dispatcherProvider)
