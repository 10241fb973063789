package branchio

import app.sync2.AdsProvider
import javax.inject.Inject

/** Holds what the Branch session start reads: the app domain settings (test mode). */
class BranchIoInitializer @Inject constructor(
    val settingsRepository: AdsProvider,
)
