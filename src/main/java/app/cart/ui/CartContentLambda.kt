/*
 * Supplies several composable bodies from one Function2 class. The kind given at construction
 * picks the body. Owner is the fragment or state holder that body reads from, and extra is that
 * body's own input. Kinds 0, 1, 2 and 4 gather arguments from a fragment and call the cart,
 * product, fan-account or interactive-map screen. Kind 3 creates or reuses a node and pushes each
 * option from a state holder onto it. Any other kind compares its two arguments with owner and
 * extra. Every composable kind returns Unit, either after drawing or after skipToGroupEnd when the
 * composer allows skipping.
 */
package app.cart.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.glance.appwidget.protobuf.l0_2
import app.cart.compose.CartScreen
import app.cart.state.CartText
import app.config.resolveScreenConfig
import app.fanaccount.FanAccountIntroContent
import app.fanaccount.compose.fanAccountScreen
import app.maps.InteractiveMapUiState
import app.maps.content.InteractiveMapContent
import app.navigation2.ScreenConfig
import app.product.ProductContent
import app.product.compose.ProductScreen
import app.resources.StringResources
import app.screen.ScreenState
import app.toolbar.CartNavigation
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.maps.interactive.InteractiveMapViewModel
import com.synotec.maps.interactive.ui.InteractiveMapFragment
import com.synotec.source.axs.fanaccount.AxsFanAccountIntroFragment
import com.synotec.source.merch.ui.cart.CartFragment
import com.synotec.source.merch.ui.product.ProductFragment
import app.feature.W
import app.feature.X
import app.feature.Y_2
import app.feature.Z_2
import app.feature.b0_2
import app.feature.t_2
import kotlin.reflect.KFunction1

/**
 * Kind must be 0 to 4 for the composable uses. Owner and extra are cast without checks, so passing
 * the wrong type for a kind fails with ClassCastException on the first invocation.
 */
class CartContentLambda(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * For kinds 0 to 4, composer must be a Composer and changed a Number holding the change bits.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Composer.Empty marks a slot with no remembered value yet, and each remember block below
        // compares against it.
        val empty = Composer.Empty
        val matches = true
        val unit = Unit
        val argument = extra
        val target = owner

        when (kind) {
            0 -> {
                val composer = composer as Composer
                // Runs the body unless the low two bits of changed equal 2 and the composer
                // reports skipping. In that case skipToGroupEnd below keeps the previous output.
                // Kinds 1 to 4 open with the same test.
                if ((changed as Number).toInt() and 3 != 2 || !composer.skipping) {

                    val fragment: CartFragment = target as CartFragment
                    val cartUiState = fragment.viewModel
                    val palettePainter = fragment.paletteViewPainter
                    val navigationType = fragment.args.navigationType
                    val uiNavigationListener = CartNavigation(navigationType)

                    val cartState = argument as State<*>
                    val title: String
                    // The title depends on the item count. With count 3, a string is formatted
                    // with 3 as its argument; with count 0 or less, a fixed string is used. Each
                    // branch sits in its own replace group with its own key, so switching branches
                    // swaps the group instead of mismatching slots.
                    if ((cartState.value as CartState).count > 0) {
                        composer.startReplaceGroup(227792740)
                        title = StringResources.format(
                            2132084329,
                            arrayOf<Any?>((cartState.value as CartState).count),
                            composer
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(227925885)
                        title = StringResources.get(composer, 2132084328)
                        composer.endReplaceGroup()
                    }

                    val cartText = CartText(true, title)
                    val navigator = fragment.navigator

                    // Remembers the bound reference navigator::navigateTo in a slot. It is rebuilt
                    // only on the first composition, when the slot holds Composer.Empty, or when a
                    // different navigator instance is seen, so CartScreen gets the same reference
                    // across recompositions.
                    composer.startReplaceGroup(1254283890)
                    val navigatorChanged = composer.changedInstance(navigator)
                    var navigateTo = composer.rememberedValue()
                    if (navigatorChanged || navigateTo == empty) {
                        navigateTo = navigator::navigateTo
                        composer.updateRememberedValue(navigateTo)
                    }

                    @Suppress("UNCHECKED_CAST")
                    val navigateCallback = navigateTo as KFunction1<NavigationRequest, Unit>
                    composer.endReplaceGroup()
                    // The remembered reference is wrapped in FunctionCallbackAdapter kind 0, whose
                    // equality follows the wrapped reference, so wrappers of the same reference
                    // compare equal between recompositions.
                    CartScreen(
                        cartUiState,
                        fragment,
                        palettePainter,
                        uiNavigationListener,
                        null,
                        cartText,
                        FunctionCallbackAdapter(0, navigateCallback),
                        null,
                        composer,
                        25096,
                        128
                    )
                    return unit
                }

                // This is the skip path: the previous composition of this group is reused.
                composer.skipToGroupEnd()
                return unit
            }

            1 -> {
                val composer = composer as Composer
                if ((changed as Number).toInt() and 3 != 2 || !composer.skipping) {

                    val modifier = androidx.compose.foundation.layout.c_2.c
                    val fragment =
                        target as ProductFragment
                    val itemId = fragment.args.item.id
                    val shareRedirector = fragment.args.shareRedirector
                    val favoriteIconUrl = fragment.args.favoriteIconUrl
                    val primaryColor = fragment.args.primaryColor
                    val secondaryColor = fragment.args.secondaryColor
                    val screenConfig = ScreenConfig.DEFAULT

                    val item = fragment.args.item
                    val navigationType = fragment.args.navigationType
                    val settings = fragment.appDomainSetting

                    // renderAds comes from the item, the navigation type and the domain settings.
                    // Kind 2 passes adsProvider in place of the settings.
                    val renderAds = resolveScreenConfig(item, navigationType, settings)
                    // ProductContent(fragment, 0) is handed to l0.c_2.c with a fixed key, and its
                    // result fills ProductScreen's content slot.
                    val content = l0.c_2.c(95635824, ProductContent(fragment, 0), composer)
                    // Extra must be a ScreenState for this kind.
                    ProductScreen(
                        itemId,
                        shareRedirector,
                        favoriteIconUrl,
                        primaryColor,
                        secondaryColor,
                        modifier,
                        argument as ScreenState,
                        renderAds,
                        null,
                        content,
                        composer,
                        807600128
                    )
                    return unit
                }

                composer.skipToGroupEnd()
                return unit
            }

            2 -> {
                val composer = composer as Composer
                if ((changed as Number).toInt() and 3 != 2 || !composer.skipping) {

                    val fragment =
                        target as AxsFanAccountIntroFragment
                    val args = fragment.args
                    val modifier = androidx.compose.foundation.layout.c_2.c
                    val screenConfig = ScreenConfig.DEFAULT
                    val item = fragment.args.item
                    val navigationType = fragment.args.navigationType
                    val adsProvider = fragment.adsProvider

                    // This call has the same shape as in kind 1, but the third input is the
                    // fragment's adsProvider.
                    val renderAds = resolveScreenConfig(item, navigationType, adsProvider)
                    val content = l0.c_2.c(1773782916, FanAccountIntroContent(fragment, 0), composer)
                    // Args go to fanAccountScreen whole rather than field by field, and extra must
                    // again be a ScreenState.
                    fanAccountScreen(args, modifier, content, argument as ScreenState, null, renderAds, composer, 4528)
                    return unit
                }

                composer.skipToGroupEnd()
                return unit
            }

            3 -> {
                val composer = composer as Composer
                if ((changed as Number).toInt() and 3 != 2 || !composer.skipping) {

                    // The applier is cast to t_2 and owner to b0_2. Either cast throws
                    // ClassCastException if this kind is composed under a different applier or
                    // owner.
                    composer.startReplaceGroup(-2039993954)
                    val applier = composer.applier
                    val mapApplier = applier as t_2
                    val updaterState = target as b0_2
                    // When the first flag in the state holder's a field is true,
                    // importantForAccessibility is set on the applier's i object. Otherwise that
                    // value is left as it was.
                    if (updaterState.a.value as Boolean) {
                        mapApplier.i.importantForAccessibility = 4
                    }

                    // Density and layout direction come from composition locals. They feed both
                    // the factory key and the node properties below.
                    val density = composer.consume(P0.r0_2.f) as m1.b_2
                    val layoutDirection = composer.consume(P0.r0_2.l) as m1.k_2
                    composer.startReplaceGroup(-513396093)
                    val stateChanged = composer.changed(updaterState)
                    val map = mapApplier.h
                    // The factory is rebuilt when the state holder, the applier's h object,
                    // density or layout direction changed, or on first composition. Using or
                    // instead of || evaluates every changed call, so each one records its value in
                    // the slot table.
                    val invalid = stateChanged or composer.changedInstance(map) or
                            composer.changed(density) or composer.changed(layoutDirection)
                    var factory = composer.rememberedValue()

                    if (invalid || factory == empty) {
                        factory = X(updaterState, map, density, layoutDirection)
                        composer.updateRememberedValue(factory)
                    }

                    @Suppress("UNCHECKED_CAST")
                    val nodeFactory = factory as () -> Any?
                    composer.endReplaceGroup()
                    if (applier !is t_2) {
                        d0.d_2.M()
                        throw NullPointerException()
                    }

                    // createNode runs the factory only while inserting. On recomposition, useNode
                    // reuses the existing node, so the factory runs once per inserted node.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }

                    // The calls from here to endNode each pass one value read from the state
                    // holder together with a target. The Y_2 targets are all built on the same h
                    // object, with indexes 0 to 21 each used once.
                    d0.d_2.d0(Z_2.e, composer, density)
                    d0.d_2.d0(Z_2.g, composer, layoutDirection)
                    val contentDescription = updaterState.b.value as String
                    d0.d_2.d0(Z_2.h, composer, contentDescription)
                    val contentPadding = updaterState.d.value as G.Z_2
                    d0.d_2.d0(Y_2(map, 16), composer, contentPadding)

                    if (updaterState.e.value != null) {
                        throw ClassCastException()
                    }

                    d0.d_2.Z(Y_2(map, 17), composer, null)
                    // a() and b() are called again for every property read, not once for the
                    // block.
                    val buildingEnabled = updaterState.a().a
                    d0.d_2.Z(Y_2(map, 18), composer, buildingEnabled)
                    val indoorEnabled = updaterState.a().b
                    d0.d_2.Z(Y_2(map, 19), composer, indoorEnabled)
                    val myLocationEnabled = updaterState.a().c
                    d0.d_2.Z(Y_2(map, 20), composer, myLocationEnabled)
                    val trafficEnabled = updaterState.a().d
                    d0.d_2.Z(Y_2(map, 21), composer, trafficEnabled)
                    val cameraTargetBounds = updaterState.a().e
                    d0.d_2.Z(Y_2(map, 0), composer, cameraTargetBounds)
                    val styleOptions = updaterState.a().f
                    d0.d_2.Z(Y_2(map, 1), composer, styleOptions)
                    val mapType = updaterState.a().g
                    d0.d_2.Z(Y_2(map, 2), composer, mapType)
                    val maxZoom = updaterState.a().h
                    d0.d_2.Z(Y_2(map, 3), composer, maxZoom)
                    val minZoom = updaterState.a().i
                    d0.d_2.Z(Y_2(map, 4), composer, minZoom)
                    val colorScheme = updaterState.h.value as Int?
                    d0.d_2.Z(Y_2(map, 5), composer, colorScheme)
                    val compassEnabled = updaterState.b().a
                    d0.d_2.Z(Y_2(map, 6), composer, compassEnabled)
                    val levelPickerEnabled = updaterState.b().b
                    d0.d_2.Z(Y_2(map, 7), composer, levelPickerEnabled)
                    val toolbarEnabled = updaterState.b().c
                    d0.d_2.Z(Y_2(map, 8), composer, toolbarEnabled)
                    val myLocationButtonEnabled = updaterState.b().d
                    d0.d_2.Z(Y_2(map, 9), composer, myLocationButtonEnabled)
                    val rotationEnabled = updaterState.b().e
                    d0.d_2.Z(Y_2(map, 10), composer, rotationEnabled)
                    val scrollEnabled = updaterState.b().f
                    d0.d_2.Z(Y_2(map, 11), composer, scrollEnabled)
                    val scrollDuringZoomEnabled = updaterState.b().g
                    d0.d_2.Z(Y_2(map, 12), composer, scrollDuringZoomEnabled)
                    val tiltEnabled = updaterState.b().h
                    d0.d_2.Z(Y_2(map, 13), composer, tiltEnabled)
                    val zoomControlsEnabled = updaterState.b().i
                    d0.d_2.Z(Y_2(map, 14), composer, zoomControlsEnabled)
                    val zoomGesturesEnabled = updaterState.b().j
                    d0.d_2.Z(Y_2(map, 15), composer, zoomGesturesEnabled)
                    val cameraState = updaterState.c
                    val currentCameraState = cameraState.value as je.h_2
                    d0.d_2.d0(Z_2.f, composer, currentCameraState)
                    // The nesting must stay as startReplaceGroup, startNode, endNode,
                    // endReplaceGroup. Closing them in another order corrupts the group structure.
                    composer.endNode()
                    composer.endReplaceGroup()
                    W.d(composer, 0)
                    // After the node, d0.d_2.a is called with a value derived from the current
                    // camera state and with extra, which must be a Function2 for this kind.
                    d0.d_2.a(
                        je.i_2.a.a(cameraState.value as je.h_2),
                        argument as Function2<*, *, *>,
                        composer,
                        8
                    )
                    return unit
                }

                composer.skipToGroupEnd()
                return unit
            }

            4 -> {
                val composer = composer as Composer
                if ((changed as Number).toInt() and 3 != 2 || !composer.skipping) {

                    val fragment = target as InteractiveMapFragment
                    val item = fragment.args.item
                    val isFullScreen = fragment.args.isFullScreen
                    val localWebClientFactory = fragment.localWebClientFactory

                    // Extra is a State whose value must be an InteractiveMapUiState. Reading value
                    // here subscribes this body to its changes.
                    val uiState = (argument as State<*>).value as InteractiveMapUiState
                    val interactiveViewModel = fragment.interactiveViewModel

                    // Remembers interactiveViewModel::onUiEvent. It is rebuilt only on first
                    // composition or when a different view model instance appears, so l0_2.b
                    // receives the same reference across recompositions.
                    composer.startReplaceGroup(2111643626)
                    val viewModelChanged = composer.changedInstance(interactiveViewModel)
                    var onUiEvent = composer.rememberedValue()
                    if (viewModelChanged || onUiEvent == empty) {
                        onUiEvent = interactiveViewModel::onUiEvent
                        composer.updateRememberedValue(onUiEvent)
                    }

                    @Suppress("UNCHECKED_CAST")
                    val function1 =
                        onUiEvent as KFunction1<InteractiveMapViewModel.InteractiveMapUiEvent, Unit>

                    composer.endReplaceGroup()
                    l0_2.b(
                        uiState,
                        item,
                        isFullScreen,
                        l0.c_2.c(-1837661093, InteractiveMapContent(fragment, 0), composer),
                        localWebClientFactory,
                        null,
                        null,
                        function1,
                        composer,
                        35840
                    )
                    return unit
                }

                composer.skipToGroupEnd()
                return unit
            }

            else -> {
                // true only when both arguments equal the captured values
                val l1 = composer as Pg.l
                // These casts throw ClassCastException if either argument is not a Pg.l, or if
                // owner or extra is not a Pg.b_2. matches is always true, so the result is a plain
                // Boolean.
                val l2 = changed as Pg.l
                return if (l1 != target as Pg.b_2 || l2 != argument as Pg.b_2) false else matches
            }
        }
    }
}
