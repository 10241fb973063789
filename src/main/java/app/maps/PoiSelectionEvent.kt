package app.maps

/**
 * Evento de analytics para as seleções de POI no mapa:
 * - modal de filtro/POIs     → screen_name "Maps_POICategory_FilterModal" + Maps_POICategory_Name (truncado a 80 caracteres)
 * - tap numa categoria (tab) → screen_name "Maps_POICategory_Selected" + Maps_POICategory_Name (= nome da aba)
 * - tap num pin de POI       → screen_name "Maps_POI_Selected" + Maps_POI_Name (= nome) + Maps_POI_Type (= "Pin")
 */
internal class PoiSelectionEvent(
    private val name: String,
    private val type: Int) :
    ARekeyEvent(
        when (type) {
            /**
             * TAB and POI are private, so outside callers can only pass DROPDOWN; any other value
             * falls into the filter-modal name.
             */
            TAB -> "Maps_POICategory_Selected"
            POI -> "Maps_POI_Selected"
            else -> "Maps_POICategory_FilterModal"
        },
        0
    ) {
    companion object {
        /**
         * The 0 passed to the superclass constructor is separate from this type code.
         */
        const val DROPDOWN = 0
        private const val TAB = 1 // tab da categoria ativo
        private const val POI = 2 // pin
    }

    override fun analyticsProperties() : Map<String, Any?> {
        return when (type) {
            // Only the filter-modal name is cut to 80 characters; tab and pin names are sent in
            // full.
            DROPDOWN -> super.analyticsProperties()
                .plus(mapOf("Maps_POICategory_Name" to name.take(80)))
            // Any type other than DROPDOWN or TAB reports as a pin, matching the superclass
            // screen-name fallback only for POI.
            TAB -> super.analyticsProperties()
                .plus(mapOf("Maps_POICategory_Name" to name))
            else -> super.analyticsProperties()
                .plus(mapOf("Maps_POI_Name" to name,"Maps_POI_Type" to "Pin"))
        }
    }
}
