package features

import app.config.StringPairConfigBase

/** Domain settings of the tablet features. */
object AppTabletFeatureConfig {
    /** Whether the map's zoom arrows are shown; shown unless set to false. */
    val INTERACTIVE_MAP_AVAILABLE = object : StringPairConfigBase("InteractiveMapAvailable") {}
}
