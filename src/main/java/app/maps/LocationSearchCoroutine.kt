package app.maps

import app.location.PoiMapper
import com.synotec.core.features.navigation.types.GeoPosition
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

/**
 * Constrói a lista de categorias/locais do mapa: com "near me" selecionado
 * ([PoiMapViewModel.isNearMeSelected]) as localizações próximas são filtradas pelas
 * categorias selecionadas, e o filtro de texto casa, nessa ordem, por
 * [LocationCategoryItem.title] (nome da categoria) e, como fallback, por nome de
 * marker ([MapLocationItem.name]) ou por qualquer tag pública/privada. Delega a
 * montagem do [UiState] resultante a [PoiMapViewModel.buildUiState] e, se houver
 * callout em foco após esse build, constrói o [PoiCluster] correspondente.
 */
class LocationSearchCoroutine(
    private val viewModel: PoiMapViewModel,
) {

    /**
     * Constrói o [UiState] final a partir das categorias, das localizações próximas e dos callouts.
     *
     * - **near me**: com mais de uma categoria selecionada (`uiState.selectedCategoryIds`), só ficam as
     *   `nearbyLocations` dessas categorias.
     * - as `nearbyLocations` restantes, se houver, preenchem a categoria de id -200.
     * - **search (`searchQuery`)**: um único filtro, aplicado por cascata —
     *   1. *categoria*: títulos de `items` que **começam** com o texto (case-insensitive) →
     *      retorna essas categorias;
     *   2. *ponto*: só roda se a etapa 1 não achou nada. Nomes de markers que **contêm** o texto, ou
     *      tags públicas/privadas que **contêm** o texto → retorna **apenas essas localizações**,
     *      cada qual numa cópia filtrada da sua categoria.
     *
     * Os callouts com alguma localização das categorias selecionadas, ou o callout em foco, viram
     * [PoiPin]s; para o callout em foco monta-se o [PoiCluster] e o estado vazio correspondente.
     */
    suspend operator fun invoke(
        uiState: UiState,
        items: List<LocationCategoryItem>,
        nearbyLocations: List<MapLocationItem>,
        callouts: List<CalloutMarker>,
    ): UiState {
        // searchItems starts as the caller's list and is only replaced by new lists, so the items
        // argument is never mutated.
        var searchItems = items
        var clusterLocations = nearbyLocations

        // "Near me": com mais de uma categoria selecionada, só ficam as localizações dessas categorias.
        if (PoiMapViewModel.isNearMeSelected(uiState)) {
            val selectedNames = uiState.selectedCategoryIds
            // With exactly one category selected, near-me keeps every nearby location unfiltered.
            if (selectedNames.size > 1) {
                clusterLocations = clusterLocations.filter { it.categoryId in selectedNames }
            }
        }

        // a categoria de id -200 recebe as localizações próximas
        if (clusterLocations.isNotEmpty()) {
            // The copy is assigned back even when no category has id -200; the list content is
            // then unchanged.
            val mutable = searchItems.toMutableList()
            val nearIdx = mutable.indexOfFirst { it.id == -200 }
            if (nearIdx != -1) mutable[nearIdx] = mutable[nearIdx].copy(locations = clusterLocations)
            searchItems = mutable
        }

        // COMPORTAMENTO DE BUSCA
        val q = uiState.searchQuery
        // A blank query (empty or only whitespace) skips both search steps and keeps every
        // category.
        if (q.isNotBlank()) {
            // Etapa 1 — CATEGORIA: títulos de categoria que COMEÇAM com o texto.
            var byCategoryStart =
                searchItems.filter { it.title.startsWith(q, ignoreCase = true) }.toMutableList()

            // Etapa 2 — PONTO: só roda se a categoria não achou nada. Markers por nome (contains)
            // ou tags por contains. Retorna SÓ os achados: cada categoria vira uma cópia
            // filtrada a esses locais.
            if (byCategoryStart.isEmpty()) {
                // Step 2 replaces searchItems entirely, so categories with no matching location
                // disappear from the result.
                byCategoryStart = searchItems.mapNotNull { category ->
                    val locationsMatching = category.locations.filter { loc ->
                        loc.name.contains(q, ignoreCase = true) ||
                            (loc.publicTags + loc.privateTags).any { tag ->
                                tag.contains(q, ignoreCase = true)
                            }
                    }
                    // A category is dropped only when none of its locations match; otherwise it
                    // keeps only the matching ones.
                    if (locationsMatching.isEmpty()) null
                    else category.copy(locations = locationsMatching)
                }.toMutableList()
            }
            searchItems = byCategoryStart
        }

        // CONStrUÇÃO do UiState base
        val state = viewModel.buildUiState(
            state = uiState,
            items = searchItems,
            callouts = callouts,
            nearbyLocations = clusterLocations,
        )

        // ----------------------------------------------------------------------------------------------------------
        // CONSTRUÇÃO DO CLUSTER
        // ----------------------------------------------------------------------------------------------------------
        val focusCalloutId = state.focusedCalloutId
        // These ids come from the built state, not the incoming uiState, so selection changes made
        // by buildUiState apply here.
        val baseIds = state.selectedCategoryIds  // ids de categoria selecionados

        val categoriesForCategory = searchItems
            .filter { it.id in baseIds }

        // May hold the same location twice if it belongs to two selected categories; later lookups
        // use any or filter, which tolerate duplicates.
        val idsLocationsSearched = categoriesForCategory.flatMap { it.locations }

        // The focused callout is kept even when none of its locations is in a selected category.
        val filteredCallouts = callouts
            .filter { callout ->
                idsLocationsSearched.any { it.id in callout.locationIds } ||
                    (focusCalloutId != null && callout.id == focusCalloutId)
            }

        // LinkedHashSet keeps the callout order and drops pins that compare equal.
        val poiPins = LinkedHashSet<PoiPin>()
        filteredCallouts.forEach {
            poiPins += PoiPin(
                categoryId = it.id,
                position = GeoPosition(it.latitude, it.longitude),
                normalIcon = it.normalIcon,
                pressedIcon = it.pressedIcon,
            )
        }

        // PoiPin com latitude ou longitude zerada — ignorado pelo cluster
        val validPins = poiPins.filter {
            // A pin is dropped when either coordinate is exactly 0.0, e.g. (0.0, 12.5) is excluded
            // as well as (0.0, 0.0).
            !(it.position.latitude == 0.0 || it.position.longitude == 0.0)
        }

        // Starts from the icons already in state and adds both icons of every valid pin; the set
        // removes repeats.
        val locationsForPoiClusterId = LinkedHashSet(state.mapIcons)
            .apply {
                addAll(validPins.flatMap { listOf(it.normalIcon, it.pressedIcon) })
            }

        var tmpPoiCluster: PoiCluster? = null

        if (focusCalloutId != null) {
            // If the focused id matches no callout, no cluster is built and the empty state falls
            // back to the built state's value.
            val tmpPoi = callouts.firstOrNull { it.id == focusCalloutId }
            if (tmpPoi != null) {
                val calloutMarkerLocations = tmpPoi.locationIds
                val categoriesForSearch = searchItems
                    .filter { category ->
                        category.locations.any { it.id in calloutMarkerLocations }
                    }
                val categories = PoiMapViewModel.toCategoryTabs(categoriesForSearch)
                val categoriesIds = categories.map { it.id }
                // Only locations of selected categories that belong to the focused callout enter
                // the cluster.
                val idsLocationsConstrado = idsLocationsSearched.filter { it.id in calloutMarkerLocations }

                val calloutTabItems = ArrayList<PoiItem>()
                val microPointItems = ArrayList<PoiItem>()

                // iterar locatins e construir listdo de Callout ou MicroPoint
                for (locationMatchingUiState in idsLocationsConstrado) {
                    val poiItem = PoiMapper.toPoiItem(locationMatchingUiState, callouts)
                    // Callout locations go into both lists; every location also goes into the
                    // micro-point list.
                    if (locationMatchingUiState.isCallout) calloutTabItems += poiItem
                    microPointItems += poiItem
                }

                val fakeAddress = tmpPoi.name.uppercase()
                val microPointFlow = viewModel.poiOrganizer.organize(microPointItems)
                    .toImmutableList()
                val calloutsFlow = viewModel.poiOrganizer.organize(calloutTabItems)
                    .toImmutableList()
                // Keeps the order of baseIds, limited to categories that appear as tabs in this
                // cluster.
                val calloutMarkerIds = baseIds.filter { it in categoriesIds }
                val calloutMarkerFlow = calloutMarkerIds.toImmutableList()

                tmpPoiCluster = PoiCluster(
                    id = tmpPoi.id,
                    title = fakeAddress,
                    categories = categories,
                    callouts = calloutsFlow,
                    locations = microPointFlow,
                    selectedCategoryIds = calloutMarkerFlow,
                )
            }
        }

        // estado final com ícones, pins válidos, cluster em foco e estado vazio
        return state.copy(
            mapIcons = locationsForPoiClusterId.toImmutableSet(),
            poisClickMarkers = validPins.toImmutableList(),
            poisCluster = tmpPoiCluster,
            emptyState = when {
                // A null when-branch also lands on the trailing elvis, so it resolves to
                // state.emptyState too.
                tmpPoiCluster == null -> state.emptyState
                state.searchQuery.isNotEmpty() && tmpPoiCluster.categories.isEmpty() -> EmptyState.NO_SEARCH_RESULTS
                // A matched tab yields null, which the elvis below turns into state.emptyState.
                tmpPoiCluster.categories.any { it.id in tmpPoiCluster.selectedCategoryIds } -> null
                else -> EmptyState.NO_SELECTED_CATEGORIES_IN_CLUSTER
            } ?: state.emptyState
        )
    }
}
