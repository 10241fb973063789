/*
 * Collects helpers that need no instance, grouped around a few pipelines. Shopify Storefront cart,
 * product, variant, image and money objects become the app's Shop models. toShopCart hands each
 * line to the variant and product converters, and those call the image and price converters. Item
 * card styling is built by layering per-item properties over AdsProvider domain settings and
 * palette defaults. Ktor URLBuilder state is written out by appendTo through getAuthorityForUrl
 * and getEncodedPath, and setPathSegments fills the path the other way. The composable helpers
 * drive ComposerImpl directly with matched start and end calls, and dialogHost runs
 * rememberDialogState and populateVisibleList inside its own restart group.
 */
package app.storefront

import ads.AdsRuleMatcher
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.platform.LocalContext
import androidx.glance.session.TimeoutCancellationException
import androidx.navigation.compose.DialogNavigator
import com.synotec.presents.data.model.Item
import com.shopify.buy3.Storefront
import config.ItemCardConfig
import fonts.FontsProvider
import io.ktor.http.URLBuilder
import items.ItemAttributes
import v4.ColorPalette
import v4.PaletteColor
import util.StringConversions
import properties.AdsItemFallbackRule
import properties.AdsItemRule
import properties.AdsSettingFallbackRule
import properties.AdsSettingRule
import properties.CompactPricesSetting
import properties.HidePriceSetting
import properties.ItemAccentColor
import properties.ItemBackgroundColor
import properties.ItemBooleanProperty
import properties.ItemBorderColor
import properties.ItemCompactLayout
import properties.ItemHidePrice
import properties.ItemHighlightColor
import properties.ItemOverlayColor
import properties.ItemPrimaryTextColor
import properties.ItemSecondaryTextColor
import properties.ItemShowShadow
import properties.MaxLinesSetting
import properties.OverlayAlphaSetting
import properties.ShowShadowSetting
import settings.AdsProperty
import app.sync2.AdsProvider
import shop.ShopCart
import shop.ShopCartLine
import shop.ShopImage
import shop.ShopPrice
import shop.ShopProduct
import shop.ShopProductOption
import shop.ShopSelectedOption
import shop.ShopVariant
import theme.AppColors
import theme.AppThemeLocals
import theme.AppTypography
import java.util.concurrent.ExecutionException

/**
 * Subclasses supply the two callbacks. Every helper below sits in the companion object and is
 * exposed as a static through JvmStatic, so none of them reads or writes instance state.
 */
abstract class StorefrontHelpers {
    abstract fun onError(error: Throwable)

    abstract fun onMessageReceived(message: com.google.firebase.messaging.q_2)

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        // The domain setting is read with a null default and converted by
        // StringConversions.toBooleanOrNull, and the result becomes resolve's second argument. The
        // item property therefore never sees the raw setting string.
        @JvmStatic
        fun matchesItemProperty(item: Item, adsp: AdsProvider, itemProperty: ItemBooleanProperty, adsProperty: AdsProperty): Boolean =
            itemProperty.resolve(item, StringConversions.toBooleanOrNull(adsp.getDomainSetting(adsProperty, null)))

        // Keeps one wrapper per holder and builds a new one only when the holder's e is empty or
        // the cached wrapper's d is not equal to the given database. Passing the same
        // SQLiteDatabase again returns the cached wrapper. A different database replaces the
        // stored wrapper, so only the latest one survives.
        @JvmStatic
        fun cachedDatabaseHelper(refHolder: Z3.a_2, database: SQLiteDatabase): a3.b_2 {
            var wrapped = refHolder.e as a3.b_2?
            if (wrapped == null || wrapped.d != database) {
                wrapped = a3.b_2(database)
                refHolder.e = wrapped
            }
            return wrapped
        }

        // The primary item and setting rule pair is tried first. The fallback pair runs only when
        // the first reports no match, because || short-circuits, and a match from either pair
        // returns true.
        @JvmStatic
        fun matchesAnyAdsRule(matcher: AdsRuleMatcher, item: Item, adsp: AdsProvider): Boolean =
            matcher.matches(item, adsp, AdsItemRule, AdsSettingRule) ||
                    matcher.matches(item, adsp, AdsItemFallbackRule, AdsSettingFallbackRule)

        // True when the emittable carries no content description (or an empty one).
        @JvmStatic
        fun isEmptyTitle(emittable: i2.l): Boolean {
            // Reads an entry with a null default and casts it to s2.b_2, the same type glanceImage
            // wraps its configuration in. A missing entry or a missing configuration leaves
            // description null.
            val semantics = emittable.a.a(null, i2.g_2.j) as s2.b_2?
            val configuration = semantics?.a
            var description: String? = null
            if (configuration != null) {
                // Only the first string of the stored list is read, and later entries are ignored.
                val values = configuration.a.get(s2.c_2.a) as List<*>?
                if (values != null) {
                    description = values[0] as String?
                }
            }
            return description == null || description.length == 0
        }

        @JvmStatic
        fun isUppercaseAt(index: Int, s: String): Boolean {
            val c: Char = s[index]
            return c in 'A'..'Z'
        }

        // Each pass calls H, then applier.k only when d0.d_2.o accepts the writer's b and the
        // result of p for the v read after H, then i. The loop's only exit is the return check, so
        // it ends only once those calls leave v and u meeting that check.
        @JvmStatic
        fun advanceTo(writer: d0.E0_2, applier: d0.e_2, index: Int) {
            while (true) {
                val current = writer.v
                // Returns when index lies strictly between v and u, or when both are zero.
                // Example: with v 3, u 10 and index 5 it returns at once. With index 3 the strict
                // lower bound fails and another pass runs.
                if ((index > current && index < writer.u) || (current == 0 && index == 0)) return
                writer.H()
                val parent = writer.v
                if (d0.d_2.o(writer.b, writer.p(parent))) {
                    applier.k()
                }
                writer.i()
            }
        }

        // Gets the holder from wa.l.N inside a dedicated replace group, then assigns its c from
        // the consumed m0.l.a local on every call, so c follows the current local. dialogHost
        // calls this first and passes the holder into each dialog's content.
        @JvmStatic
        fun rememberDialogState(composer: Composer): m0.g_2 {
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(-796080049)
            val holder = wa.l.N(arrayOf<Any?>(), m0.g_2.d, m0.h_2.e, impl, 3072, 4) as m0.g_2
            holder.c = impl.consume(m0.l.a) as m0.j_2
            impl.endReplaceGroup()
            return holder
        }

        // Nulls the half-open range fromIndex until toIndex. An empty or reversed range does
        // nothing, and indices past the array end throw.
        @JvmStatic
        fun clearRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        // Blank input, including whitespace only, gives no segments, and a lone slash gives the
        // yf.D_2.a constant. Anything else is split on every slash with empty pieces kept, so
        // "/a/b" becomes "", "a", "b" and "a//b" becomes "a", "", "b". getEncodedPath joins them
        // back with slashes.
        @JvmStatic
        fun setPathSegments(builder: URLBuilder, value: String) {
            builder.encodedPathSegments = if (value.isBlank()) {
                emptyList()
            } else if (value == "/") {
                yf.D_2.a
            } else {
                value.split('/').toMutableList()
            }
        }

        // Only A to Z are lowered, and every other character, including non-ASCII capitals, is
        // copied unchanged. The result keeps the length of s and does not depend on the default
        // locale. Example: "ÄBc" becomes "Äbc".
        @JvmStatic
        fun toLowerCaseAscii(s: String): String {
            val sb = StringBuilder(s.length)
            val length = s.length
            for (index in 0 until length) {
                var c: Char = s[index]
                if (c in 'A'..'Z') {
                    c = Character.toLowerCase(c)
                }
                sb.append(c)
            }
            return sb.toString()
        }

        // Builds cart lines from the GraphQL edges, skipping null edges and null nodes, then reads
        // id, checkout URL, total quantity and subtotal from the cart itself. Each line's product
        // is converted from the variant's parent product, and the converted variant is attached
        // through ShopProduct.withVariant.
        @JvmStatic
        fun toShopCart(cart: Storefront.Cart): ShopCart {
            val lines = ArrayList<ShopCartLine>()
            val lineConnection = cart.lines
            if (lineConnection != null) {
                val edges = lineConnection.edges
                if (edges != null) {
                    for (edge in edges) {
                        if (edge == null) continue
                        val node = edge.node ?: continue
                        // Only product variants are shown as cart lines.
                        val variant = node.c() as? Storefront.ProductVariant ?: continue
                        val id = node.id.toString()
                        // node.a() supplies the money object for the line total and node.b() the
                        // quantity, which must be present for every kept line.
                        val totalAmount = toShopPrice(node.a().totalAmount)
                        val quantity = node.b()
                        val shopVariant = toShopVariant(variant)
                        val product = ShopProduct.withVariant(toShopProduct(variant.product), shopVariant)
                        lines.add(ShopCartLine(id, product, quantity!!, totalAmount))
                    }
                }
            }
            val id = cart.id.toString()
            val checkoutUrl = cart.checkoutUrl
            val totalQuantity: Int = cart.totalQuantity
            val subtotal = toShopPrice(cart.cost.subtotalAmount)
            // The collected lines pass through Ui.c_2.N before reaching ShopCart, as do the
            // option, value and variant lists in toShopProduct.
            return ShopCart(id, checkoutUrl, totalQuantity, subtotal, Ui.c_2.N(lines))
        }

        // Keeps the amount as given and chooses a symbol from the currency code. Only USD maps to
        // a dollar sign, and every other currency shows its code name, so EUR stays "EUR".
        @JvmStatic
        fun toShopPrice(money: Storefront.MoneyV2): ShopPrice {
            val amount = money.amount
            val currencyCode = money.currencyCode
            val symbol = if (currencyCode.name == "USD") "\$" else currencyCode.name
            return ShopPrice(amount, symbol)
        }

        // Options, variants, metafields and images are read with null-tolerant access, so a
        // product missing any of them gives empty lists or an empty CTA string rather than
        // failing. The CTA key is compared ignoring case, and a null value also yields an empty
        // string.
        @JvmStatic
        fun toShopProduct(product: Storefront.Product): ShopProduct {
            val variantConnection = product.variants
            val options = product.options?.map { option ->
                ShopProductOption(
                    option.id.toString(),
                    option.name,
                    Ui.c_2.N(option.optionValues.map { it.name })
                )
            }
            val productOptions = Ui.c_2.N(options ?: emptyList())
            // A metafield with this key replaces the item's call-to-action text.
            val ctaReplacement = product.metafields
                ?.firstOrNull { it?.key.equals("replaceshopifyitemcta", ignoreCase = true) }
                ?.value ?: ""
            val variants = Ui.c_2.N(
                variantConnection?.edges?.mapNotNull { edge -> edge.node?.let { toShopVariant(it) } } ?: emptyList()
            )
            // Picks the first variant with quantityAvailable above zero, else the first variant,
            // else null when there are none. Example: quantities 0, 5 and 2 pick the second, and
            // all zero picks the first. A variant that toShopVariant reports as Int.MAX_VALUE
            // counts as available.
            val selectedVariant = variants.firstOrNull { (it as ShopVariant).quantityAvailable > 0 } as ShopVariant?
                ?: variants.firstOrNull() as ShopVariant?
            val title = product.title
            val vendor = product.vendor
            val descriptionHtml = product.descriptionHtml
            val imageEdges = product.images?.edges
            // Image edges are used when present and non-empty. Otherwise only the featured image
            // is used, and with neither the result is Uh.i_2.e, which is also the fallback when
            // Ui.c_2.I returns null.
            val images = if (imageEdges != null && imageEdges.isNotEmpty()) {
                Ui.c_2.N(imageEdges.mapNotNull { edge -> edge.node?.let { toShopImage(it) } })
            } else {
                val featuredImage = product.featuredImage
                if (featuredImage != null) {
                    Ui.c_2.I(arrayOf(toShopImage(featuredImage))) ?: Uh.i_2.e
                } else {
                    Uh.i_2.e
                }
            }
            return ShopProduct(title, vendor, descriptionHtml, ctaReplacement, images, selectedVariant, productOptions, variants)
        }

        @JvmStatic
        fun toShopImage(image: Storefront.Image): ShopImage {
            // Width, height and URL are taken as given, and only a missing alt text is replaced,
            // by an empty string.
            val width: Int = image.width
            val height: Int = image.height
            val url = image.url
            val altText = image.altText ?: ""
            return ShopImage(altText, width, height, url)
        }

        // A null availableForSale counts as false and gives 0, while a null currentlyNotInStock
        // counts as true and gives Int.MAX_VALUE, so missing flags never produce a stock count.
        // Example: for sale, in stock and quantityAvailable 7 gives 7. The variant image is always
        // converted, so toShopImage must accept it.
        @JvmStatic
        fun toShopVariant(variant: Storefront.ProductVariant): ShopVariant {
            val selectedOptions = variant.selectedOptions?.map { ShopSelectedOption(it.name, it.value) } ?: emptyList()
            // Not for sale: nothing available; sold while out of stock: no limit.
            val quantity = if (!(variant.availableForSale ?: false)) {
                0
            } else if (variant.currentlyNotInStock ?: true) {
                Int.MAX_VALUE
            } else {
                variant.quantityAvailable
            }
            val image = toShopImage(variant.image)
            val id = variant.id.toString()
            val price = toShopPrice(variant.price)
            return ShopVariant(id, image, quantity, price, selectedOptions)
        }

        // Returns null when the timeout raised belongs to this block.
        @JvmStatic
        suspend fun runWithTimeoutOrNull(timeSource: qa.s_2, block: t2.y_2): Any? {
            // The block and time source are wrapped in t2.O_2 and run through Zh.D_2.l. A timeout
            // whose e differs from block.hashCode() is rethrown unchanged, so nested calls each
            // absorb only their own timeout. Other exceptions pass through untouched.
            try {
                return Zh.D_2.l(t2.O_2(block, timeSource, null))
            } catch (e: TimeoutCancellationException) {
                if (e.e != block.hashCode()) throw e
                return null
            }
        }

        // Emits a single node and sets modifier and value on it through d0.d_2.Z with the k2.w_2
        // keys. Skip trace: with both arguments unchanged the mask is 2 or changed or 16, and
        // masked with 0x13 it equals 18 when bit 0 of changed is clear. If either changed call
        // returns true, its 2 or 16 bit is missing unless changed already carries it, and the body
        // runs.
        @JvmStatic
        fun layoutNode(modifier: i2.p_2, value: w2.a_2, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-525156579)
            if ((((if (impl.changed(modifier)) 4 else 2) or changed or (if (impl.changed(value)) 32 else 16)) and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                impl.startDefaults()
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                }
                impl.endDefaults()
                impl.startReplaceableGroup(-1115894518)
                impl.startReplaceableGroup(1886828752)
                if (impl.applier !is i2.b_2) {
                    d0.d_2.M()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(k2.z_2(0, 1))
                } else {
                    impl.useNode()
                }
                d0.d_2.Z(k2.w_2.e, impl, modifier)
                d0.d_2.Z(k2.w_2.f, impl, value)
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
            }
            // The restart scope, when present, receives a k2.x_2 holding the same modifier, value
            // and changed, so recomposing the group reuses these inputs.
            impl.endRestartGroup()?.updateScope(k2.x_2(modifier, value, changed))
        }

        // Filters the back stack into a remembered visible list, keeps per-entry effects through
        // populateVisibleList, emits one dialog per visible entry, and installs an effect keyed on
        // in-progress transitions. The body is skipped only when dirty ends in binary 10, meaning
        // the navigator is unchanged, and the composer is skipping.
        @JvmStatic
        fun dialogHost(navigator: DialogNavigator, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(294589392)
            val dirty = changed or (if (impl.changed(navigator)) 4 else 2)
            if ((dirty and 3) != 2 || !impl.skipping) {
                val stateHolder = rememberDialogState(impl)
                val backStackFlow = navigator.b().e
                val backStack = d0.d_2.y(backStackFlow, impl, 0)
                val entries = backStack.value as List<*>
                val inspectionMode = impl.consume(P0.E0_2.a) as Boolean
                val entriesChanged = impl.changed(entries)
                // The visible list is rebuilt only when the entries list differs from last time or
                // nothing is stored yet. The rebuild keeps entries whose k.d state is at least
                // STARTED, or every entry in inspection mode.
                var visible = impl.rememberedValue()
                val empty = Composer.Empty
                if (entriesChanged || visible === empty) {
                    val list = n0.o_2()
                    visible = list
                    val started = ArrayList<Any?>()
                    for (entry in entries) {
                        val backStackEntry = entry as I2.o_2
                        if (if (inspectionMode) true else backStackEntry.k.d.isAtLeast(androidx.lifecycle.C_2.STARTED)) {
                            started.add(entry)
                        }
                    }
                    // Matching entries are collected first and added in one addAll call, so the
                    // remembered list gets them in back stack order.
                    list.addAll(started)
                    impl.updateRememberedValue(visible)
                }
                val visibleEntries = visible as n0.o_2
                // populateVisibleList gets the full back stack, not the filtered list, so its
                // per-entry effects cover entries that were filtered out above.
                populateVisibleList(visibleEntries, backStack.value as List<*>, impl, 0)
                val transitionsInProgress = d0.d_2.y(navigator.b().f, impl, 0)
                // A second remembered list, created empty on first composition, is shared by every
                // dialog's content and by the transition effect below.
                var remembered = impl.rememberedValue()
                if (remembered === empty) {
                    remembered = n0.o_2()
                    impl.updateRememberedValue(remembered)
                }
                val dialogsToDispose = remembered as n0.o_2
                impl.startReplaceGroup(1361037007)
                val iterator = visibleEntries.listIterator()
                while (true) {
                    val entryIterator = iterator as O0.q_2
                    if (!entryIterator.hasNext()) {
                        break
                    }
                    val entry = entryIterator.next() as I2.o_2
                    val destination = entry.e as DialogNavigator.Destination
                    // The dismiss lambda for an entry is rebuilt when dirty and 0xe equals 4, as
                    // happens when changed(navigator) added 4, or when this entry instance
                    // changed.
                    val entryChanged = ((dirty and 0xe) == 4) or impl.changedInstance(entry)
                    var onDismiss = impl.rememberedValue()
                    if (entryChanged || onDismiss === empty) {
                        onDismiss = A.g_2(7, navigator, entry)
                        impl.updateRememberedValue(onDismiss)
                    }
                    val content = l0.c_2.c(1129586364, T.t_2(entry, navigator, stateHolder, dialogsToDispose, destination, 2), impl)
                    Hi.b_2.c(onDismiss as Function0<*>, destination.o, content, impl, 384, 0)
                }
                impl.endReplaceGroup()
                val transitions = transitionsInProgress.value as Set<*>
                // The transition effect is rebuilt when the transition state object or the
                // navigator changed. d0.d_2.g then runs it keyed on the current transition set and
                // the shared dispose list.
                val transitionsChanged = impl.changed(transitionsInProgress) or ((dirty and 0xe) == 4)
                var effect = impl.rememberedValue()
                if (transitionsChanged || effect === empty) {
                    effect = K2.l(transitionsInProgress, navigator, dialogsToDispose, null)
                    impl.updateRememberedValue(effect)
                }
                d0.d_2.g(transitions, dialogsToDispose, effect as Function2<*, *, *>, impl)
            } else {
                impl.skipToGroupEnd()
            }
            // The restart scope receives the caller's original changed value, not dirty, together
            // with the navigator.
            impl.endRestartGroup()?.updateScope(A.T_2(navigator, changed, 7))
        }

        // Emits one reusable node with a measure policy from G.w_2.a and places an indicator
        // inside it. The indicator's modifier is built from p0.n_2.b with the value 64, and its
        // colors are two fields of the consumed color scheme. The body is skipped only when
        // changed ends in binary 10 and the composer is skipping.
        @JvmStatic
        fun loadingIndicator(modifier: p0.q_2, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1612265415)
            if ((changed and 3) == 2 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val measurePolicy = G.w_2.a(G.j_2.e, p0.b_2.q, impl, 54)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = p0.a_2.d(impl, modifier)
                val factory = O0.i_2.b
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                d0.d_2.Z(O0.i_2.e, impl, measurePolicy)
                d0.d_2.Z(O0.i_2.d, impl, localMap)
                val setKeyHash = O0.i_2.f
                // The compound key hash is written again only when inserting or when the
                // remembered value differs, so a reused node keeps its stored hash across
                // recompositions.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    la.S0_2.r(keyHash, impl, keyHash, setKeyHash)
                }
                d0.d_2.Z(O0.i_2.c, impl, materialized)
                val indicatorModifier = androidx.compose.foundation.layout.c_2.p(p0.n_2.b, 64)
                val colorScheme = a0.H_2.a
                a0.W0_2.a(indicatorModifier, (impl.consume(colorScheme) as a0.E_2).o, 0.0f, (impl.consume(colorScheme) as a0.E_2).n, 0, impl, 6)
                impl.endNode()
            }
            impl.endRestartGroup()?.updateScope(B4.M_2(modifier, changed, 0))
        }

        // Builds dirty slot by slot. Bits the caller already set for a slot are kept, otherwise
        // changed() decides that slot. With defaults bit 8 set, the scale slot is marked with
        // 0xc00 and contentScale becomes 1 before emission. Skip trace: all four slots unchanged
        // give 2, 16, 128 and 1024, which sum to 1170, and or 0x6000 masked with 0x2493 gives
        // 9362.
        @JvmStatic
        fun glanceImage(
            provider: i2.s_2,
            contentDescription: String?,
            modifier: i2.p_2,
            contentScale: Int,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            var scale = contentScale
            var imageModifier = modifier
            val impl = composer as ComposerImpl
            impl.startRestartGroup(491792371)
            var dirty = if ((changed and 6) == 0) {
                (if (impl.changed(provider)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(contentDescription)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
            }
            val scaleDefault = defaults and 8
            if (scaleDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.changed(scale)) 2048 else 1024)
            }
            if (((dirty or 0x6000) and 0x2493) == 9362 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (scaleDefault != 0) {
                    scale = 1
                }
                impl.startReplaceableGroup(135631275)
                // A non-null description becomes a configuration through a remembered block,
                // rebuilt only when the text changes, and the image modifier is extended with it.
                // A null description leaves the modifier untouched.
                if (contentDescription != null) {
                    impl.startReplaceableGroup(135633130)
                    val descriptionChanged = impl.changed(contentDescription)
                    var block = impl.rememberedValue()
                    if (descriptionChanged || block === Composer.Empty) {
                        block = B.g0_2(contentDescription, 12)
                        impl.updateRememberedValue(block)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val applySemantics = block as (s2.a_2) -> Unit
                    impl.endReplaceableGroup()
                    val configuration = s2.a_2()
                    applySemantics.invoke(configuration)
                    imageModifier = modifier.d(s2.b_2(configuration))
                }
                impl.endReplaceableGroup()
                val factory = i2.q_2.d
                impl.startReplaceableGroup(-1115894518)
                impl.startReplaceableGroup(1886828752)
                if (impl.applier !is i2.b_2) {
                    d0.d_2.M()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(Wa.m(factory))
                } else {
                    impl.useNode()
                }
                // The node's four properties are set in fixed order: provider, the possibly
                // extended modifier, the scale wrapped in q2.h_2, and null for the last key.
                d0.d_2.Z(i2.g_2.f, impl, provider)
                d0.d_2.Z(i2.g_2.g, impl, imageModifier)
                d0.d_2.Z(i2.g_2.h, impl, q2.h_2(scale))
                d0.d_2.Z(i2.g_2.i, impl, null)
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
            }
            // The scope captures scale after default substitution, so recomposition passes 1
            // instead of the caller's value when the default was applied.
            impl.endRestartGroup()?.updateScope(i2.r_2(provider, contentDescription, modifier, scale, changed, defaults))
        }

        // Packs the value into the upper 32 bits, the lower half is zero.
        @JvmStatic
        fun packOffset(x: Int): Long = (x.toLong() shl 32) or (0L and 0xffffffffL)

        // For every back stack entry, registers an effect through d0.d_2.c with the entry's k
        // value. The effect lambda is remembered and rebuilt only when inspection mode, the
        // visible list instance or the entry instance changes. Skipping follows the same
        // 18-after-0x13 trace as layoutNode, with changedInstance in place of changed.
        @JvmStatic
        fun populateVisibleList(visibleEntries: n0.o_2, entries: Collection<*>, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1537894851)
            if ((((if (impl.changedInstance(visibleEntries)) 4 else 2) or changed or (if (impl.changedInstance(entries)) 32 else 16)) and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val inspectionMode = impl.consume(P0.E0_2.a) as Boolean
                // Each entry takes its own remembered slot in loop order, so the count and order
                // of entries decide which slot each lambda lands in.
                for (item in entries) {
                    val entry = item as I2.o_2
                    val lifecycle = entry.k
                    val entryChanged = impl.changed(inspectionMode) or impl.changedInstance(visibleEntries) or impl.changedInstance(entry)
                    var effect = impl.rememberedValue()
                    if (entryChanged || effect === Composer.Empty) {
                        effect = J.t_2(entry, visibleEntries, inspectionMode)
                        impl.updateRememberedValue(effect)
                    }
                    d0.d_2.c(lifecycle, effect as Function1<*, *>, impl)
                }
            }
            impl.endRestartGroup()?.updateScope(C.j_2(changed, 10, visibleEntries, entries))
        }

        // Draws a clickable row holding the text and then an arrow icon picked by expanded. Skip
        // trace: dirty masked with 0x493 must equal 1170. Text and expanded being unchanged supply
        // 2 and 16, so changed must carry 128 and 1024 and have bit 0 clear.
        @JvmStatic
        fun expandableHeader(
            changed: Int,
            onHeaderClick: () -> Unit,
            composer: Composer,
            text: String,
            modifier: p0.q_2,
            expanded: Boolean
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-2106977749)
            val dirty = changed or (if (impl.changed(text)) 4 else 2) or (if (impl.changed(expanded)) 32 else 16)
            if ((dirty and 0x493) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                impl.startReplaceGroup(1206606630)
                val remembered = impl.rememberedValue()
                val empty = Composer.Empty
                // The interaction source is created by A.Y_2.f only when its slot is empty. The
                // click lambda wrapping onHeaderClick is likewise stored only when its slot reads
                // empty.
                val interactionSource = (if (remembered === empty) A.Y_2.f(impl) else remembered) as F.k_2
                var onClick = la.S0_2.h(1206608338, impl, false)
                if (onClick === empty) {
                    onClick = B4.q_2(2, onHeaderClick)
                    impl.updateRememberedValue(onClick)
                }
                val clickAction = onClick as Function0<*>
                impl.endReplaceGroup()
                val rowModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.d(modifier, interactionSource, null, false, null, clickAction, 28),
                    0.0f,
                    8,
                    1
                )
                val measurePolicy = G.e0_2.a(G.j_2.a, p0.b_2.m, impl, 0)
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = p0.a_2.d(impl, rowModifier)
                val factory = O0.i_2.b
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                d0.d_2.Z(O0.i_2.e, impl, measurePolicy)
                d0.d_2.Z(O0.i_2.d, impl, localMap)
                val setKeyHash = O0.i_2.f
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    la.S0_2.r(keyHash, impl, keyHash, setKeyHash)
                }
                d0.d_2.Z(O0.i_2.c, impl, materialized)
                val rowScope = G.i0_2.a
                val textStyle = (impl.consume(AppThemeLocals.LocalAppTypography) as AppTypography).body
                val colorsLocal = AppThemeLocals.LocalAppColors
                val textColor = (impl.consume(colorsLocal) as AppColors).onBackground
                // The text call gets dirty and 0xe, which forwards only the text argument's change
                // bits.
                a0.P1_2.a(
                    text, G.h0_2.a(rowScope, p0.n_2.b, 1.0f), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, impl, dirty and 0xe, 0, 65528
                )
                if (expanded) {
                    impl.startReplaceGroup(1794463612)
                    // Arrow icons are built once and cached.
                    var icon = a4.g_2.d
                    // The up arrow is stored in a4.g_2.d and the down arrow in
                    // ItemAttributes.keyboardArrowDownIcon. These are static fields, so every
                    // header in any composition reuses the same two vectors once built.
                    if (icon == null) {
                        val builder = C0.e_2("Outlined.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = w0.b0_2(w0.y_2.b)
                        val path = ArrayList<Any>(32)
                        path.add(C0.n_2(7.41f, 15.41f))
                        path.add(C0.m(12.0f, 10.83f))
                        path.add(C0.u_2(4.59f, 4.58f))
                        path.add(C0.m(18.0f, 14.0f))
                        path.add(C0.u_2(-6.0f, -6.0f))
                        path.add(C0.u_2(-6.0f, 6.0f))
                        path.add(C0.u_2(1.41f, 1.41f))
                        path.add(C0.j_2.c)
                        C0.e_2.a(builder, path, fill)
                        icon = builder.b()
                        a4.g_2.d = icon
                    }
                    val tint = (impl.consume(colorsLocal) as AppColors).onBackground
                    a0.a0_2.b(icon, Fb.g_2.V(impl, 2132083754), null, tint, impl, 0, 4)
                    impl.endReplaceGroup()
                } else {
                    impl.startReplaceGroup(1794699274)
                    var icon = ItemAttributes.keyboardArrowDownIcon
                    if (icon == null) {
                        val builder = C0.e_2("Outlined.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = w0.b0_2(w0.y_2.b)
                        val path = ArrayList<Any>(32)
                        path.add(C0.n_2(7.41f, 8.59f))
                        path.add(C0.m(12.0f, 13.17f))
                        path.add(C0.u_2(4.59f, -4.58f))
                        path.add(C0.m(18.0f, 10.0f))
                        path.add(C0.u_2(-6.0f, 6.0f))
                        path.add(C0.u_2(-6.0f, -6.0f))
                        path.add(C0.u_2(1.41f, -1.41f))
                        path.add(C0.j_2.c)
                        C0.e_2.a(builder, path, fill)
                        icon = builder.b()
                        ItemAttributes.keyboardArrowDownIcon = icon
                    }
                    val tint = (impl.consume(colorsLocal) as AppColors).onBackground
                    a0.a0_2.b(icon, Fb.g_2.V(impl, 2132084186), null, tint, impl, 0, 4)
                    impl.endReplaceGroup()
                }
                impl.endNode()
            }
            impl.endRestartGroup()?.updateScope(O7.h_2(text, expanded, onHeaderClick, modifier, changed))
        }

        // Writes the protocol name, then one of three layouts. For file it writes "://", the host
        // and the path, adding a slash when the path lacks one. For mailto it writes a colon,
        // optional user, password and "@", and the host, with no path, query or fragment. Any
        // other protocol gets "://", the authority, the path, the query and the fragment.
        @JvmStatic
        fun appendTo(builder: URLBuilder, out: StringBuilder) {
            out.append(builder.protocol.name)
            val protocolName = builder.protocol.name
            if (protocolName == "file") {
                val host = builder.host
                val path = getEncodedPath(builder)
                out.append("://")
                out.append(host)
                if (!path.startsWith('/')) {
                    out.append('/')
                }
                out.append(path)
            } else if (protocolName == "mailto") {
                val userInfo = StringBuilder()
                val user = builder.encodedUser
                val password = builder.encodedPassword
                if (user != null) {
                    userInfo.append(user)
                    if (password != null) {
                        userInfo.append(':')
                        userInfo.append(password)
                    }
                    userInfo.append("@")
                }
                val credentials = userInfo.toString()
                val host = builder.host
                out.append(":")
                out.append(credentials)
                out.append(host)
            } else {
                out.append("://")
                out.append(getAuthorityForUrl(builder))
                val path = getEncodedPath(builder)
                val parameters = builder.encodedParameters
                val trailingQuery = builder.trailingQuery
                // A blank path gets no slash, so an empty segment list leaves the authority bare,
                // and a relative path a/b becomes /a/b.
                if (!path.isBlank() && !path.startsWith("/")) {
                    out.append('/')
                }
                out.append(path)
                // A question mark is written when parameters exist or trailingQuery is set, so a
                // URL with only trailingQuery ends in a bare "?".
                if (!parameters.isEmpty() || trailingQuery) {
                    out.append("?")
                }
                val pairs = ArrayList<Pair<String, String?>>()
                // A key with no values becomes one pair with a null value, and a key with several
                // values becomes one pair per value. Example: q with 1 and 2 yields two q pairs,
                // each rendered by yf.F_2.d and joined with "&".
                for ((key, values) in parameters.entries()) {
                    val keyPairs: List<Pair<String, String?>> = if (values.isEmpty()) {
                        listOf(Pair(key, null))
                    } else {
                        values.map { Pair(key, it) }
                    }
                    pairs.addAll(keyPairs)
                }
                pairs.joinTo(out, "&", transform = yf.F_2.d)
                if (builder.encodedFragment.length > 0) {
                    out.append('#')
                    out.append(builder.encodedFragment)
                }
            }
        }

        // Compares the slice from offset for length elements against other, using equals. A size
        // mismatch fails before any element is read, and offset plus length must stay within the
        // array.
        @JvmStatic
        fun subarrayContentEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            if (length != other.size) return false
            for (index in 0 until length) {
                if (array[offset + index] != other[index]) {
                    return false
                }
            }
            return true
        }

        // Renders the slice like a standard collection string, so 1, 2 and null give "[1, 2,
        // null]". An element that is the owning collection itself prints as "(this Collection)",
        // so a self-containing collection does not recurse. The initial capacity of three chars
        // per element plus two is only a sizing hint.
        @JvmStatic
        fun subarrayContentToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: ng.g_2): String {
            val sb = StringBuilder(length * 3 + 2)
            sb.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    sb.append(", ")
                }
                val element = array[offset + index]
                if (element === thisCollection) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(element)
                }
            }
            return sb.append("]").toString()
        }

        // Each card color comes from the item's own property, falling back to the palette. Both
        // text colors default to TEXT_PRIMARY, while accent, border, background and highlight
        // default to their matching entries. Bold is fetched twice, for the first and third
        // typography slots. list, list1, z, s and s1 pass straight to ItemCardConfig in their
        // positions.
        @JvmStatic
        fun createItemConfig(
            item: Item,
            colorPalette: ColorPalette,
            fontsProvider: FontsProvider,
            list: List<*>?,
            list1: List<*>?,
            z: Boolean,
            appDomainSettingsProvider: AdsProvider,
            s: String?,
            s1: String?
        ): ItemCardConfig {
            val primaryText = PaletteColor.TEXT_PRIMARY
            val color = ItemAttributes.color(item, ItemPrimaryTextColor, colorPalette.color(primaryText))
            val color2 = ItemAttributes.color(item, ItemSecondaryTextColor, colorPalette.color(primaryText))
            val color3 = ItemAttributes.color(item, ItemAccentColor, colorPalette.color(PaletteColor.ACCENT))
            val color4 = ItemAttributes.color(item, ItemBorderColor, colorPalette.color(PaletteColor.BORDER))
            val typography = fontsProvider.bold()
            val typography2 = fontsProvider.regular()
            val typography3 = fontsProvider.bold()
            val background = PaletteColor.BACKGROUND
            val color5 = ItemAttributes.color(item, ItemBackgroundColor, colorPalette.color(background))
            val color6 = ItemAttributes.color(item, ItemHighlightColor, colorPalette.color(PaletteColor.HIGHLIGHT))
            // The item's own flag wins, then the app setting, then true.
            val showShadow = StringConversions.toBooleanOrNull(item.getExtraProperty(ItemShowShadow, null))
                ?: StringConversions.toBooleanOrNull(appDomainSettingsProvider.getDomainSetting(ShowShadowSetting, null))
                ?: true
            // The plain palette background, ignoring ItemBackgroundColor, whereas color5 above
            // honors it.
            val backgroundColor = colorPalette.color(background)
            // The overlay fallback is the primary text color passed to Rc.b_2.O with the
            // OverlayAlphaSetting string, which is null when the setting is unset.
            val overlayColor = ItemAttributes.color(
                item,
                ItemOverlayColor,
                Rc.b_2.O(colorPalette.color(primaryText), appDomainSettingsProvider.getDomainSetting(OverlayAlphaSetting, null))
            )
            // Read from the item alone with a null second argument, unlike matchesItemProperty,
            // which passes a converted domain setting there.
            val compactLayout = ItemCompactLayout.resolve(item, null)
            val compactPrices = StringConversions.toBooleanOrNull(appDomainSettingsProvider.getDomainSetting(CompactPricesSetting, null)) ?: false
            // Item and setting price-hiding flags stay separate fields. A null conversion result
            // for compact prices or the hide-price setting becomes false.
            val hidePrice = ItemAttributes.isSet(item, ItemHidePrice)
            val hidePriceSetting = StringConversions.toBooleanOrNull(appDomainSettingsProvider.getDomainSetting(HidePriceSetting, null)) ?: false
            val maxLines = appDomainSettingsProvider.getDomainSetting(MaxLinesSetting, null)
            // A missing or non-numeric max-lines setting yields null rather than a default: "3"
            // gives 3 and "three" gives null.
            val maxLinesValue: Int? = maxLines?.toIntOrNull()
            return ItemCardConfig(
                color,
                color2,
                color3,
                color4,
                typography,
                typography2,
                typography3,
                list,
                list1,
                color5,
                color6,
                z,
                showShadow,
                backgroundColor,
                overlayColor,
                compactLayout,
                compactPrices,
                hidePrice,
                hidePriceSetting,
                s,
                s1,
                maxLinesValue
            )
        }

        // Uppercases only an ASCII a to z first character and keeps the rest. "apple" becomes
        // "Apple", while "éclair", "Apple" and "" come back unchanged.
        @JvmStatic
        fun capitalize(s: String): String {
            if (s.length == 0) return s

            val c: Char = s[0]
            if (c in 'a'..'z') {
                return StringBuilder(s.length).append(Character.toUpperCase(c)).append(s, 1, s.length).toString()
            }
            return s
        }

        // Takes the Context from LocalContext of the current composition and returns the Long that
        // T0.a_2.a.a produces for it and the id.
        @JvmStatic
        fun colorResource(composer: Composer, id: Int): Long {
            val context = (composer as ComposerImpl).consume(LocalContext) as Context
            return T0.a_2.a.a(context, id)
        }

        // Resets a fresh visitor, passes each recognized declared annotation of klass to it, and
        // builds a header only when both a kind and the visitor's a data were set. Annotations
        // equal to Yg.x_2.a or Yg.x_2.o get dedicated argument visitors. Other annotations are
        // looked up in hh.g_2.j only while hh.g_2.i is off and no kind is set, so the first match
        // decides the kind.
        @JvmStatic
        fun readKotlinMetadata(klass: Class<*>): Ug.b_2? {
            val visitor = hh.g_2()
            visitor.a = null
            visitor.b = null
            visitor.c = 0
            visitor.d = null
            visitor.e = null
            visitor.f = null
            visitor.g = null
            visitor.h = null
            for (annotation in klass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java
                val classId = Vg.c_2.a(annotationClass)
                val fqName = classId.a()
                val argumentVisitor: gh.n_2? = if (fqName == Yg.x_2.a) {
                    hh.e_2(visitor, 0)
                } else if (fqName == Yg.x_2.o) {
                    Z3.a_2(27, visitor)
                } else if (!hh.g_2.i && visitor.g == null) {
                    val kind = hh.g_2.j.get(classId) as hh.b_2?
                    if (kind != null) {
                        visitor.g = kind
                        hh.e_2(visitor, 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (argumentVisitor != null) {
                    w3.e_2.A(argumentVisitor, annotation, annotationClass)
                }
            }
            val currentVersion = mh.f_2.g
            val header: hh.c_2? = run {
                val kind = visitor.g
                val data = visitor.a
                if (kind == null || data == null) return@run null
                // The version comes from the visitor's a data plus the 8 bit of c. If b does not
                // accept currentVersion, d moves to f and d is cleared. If it is accepted, class,
                // file facade and multifile part kinds without d produce no header.
                val metadataVersion = mh.f_2(data, (visitor.c and 8) != 0)
                if (!metadataVersion.b(currentVersion)) {
                    visitor.f = visitor.d
                    visitor.d = null
                } else if ((kind == hh.b_2.CLASS || kind == hh.b_2.FILE_FACADE || kind == hh.b_2.MULTIFILE_CLASS_PART) &&
                    visitor.d == null
                ) {
                    return@run null
                }
                val strings = visitor.h
                if (strings != null) {
                    mh.a_2.a(strings)
                }
                hh.c_2(kind, metadataVersion, visitor.d, visitor.f, visitor.e, visitor.b, visitor.c)
            }
            if (header == null) {
                return null
            }
            // A null header makes the method return null, so a class without usable metadata
            // yields null instead of an exception.
            return Ug.b_2(klass, header)
        }

        // Capabilities that NetworkRequest.Builder rejects with IllegalArgumentException are
        // skipped, with a warning logged only when the logger's a is at most 5, the value of
        // Log.WARN. Transports are added without such a guard, so an exception from
        // addTransportType propagates.
        @JvmStatic
        fun createNetworkRequest(capabilities: IntArray, transports: IntArray): x3.f_2 {
            val builder = NetworkRequest.Builder()
            for (capability in capabilities) {
                try {
                    builder.addCapability(capability)
                } catch (e: IllegalArgumentException) {
                    val logger = n3.A_2.d()
                    val tag = x3.f_2.b
                    val message = "Ignoring adding capability '$capability'"
                    if (logger.a <= 5) {
                        Log.w(tag, message, e)
                    }
                }
            }
            for (transport in transports) {
                builder.addTransportType(transport)
            }
            val request = builder.build()
            return x3.f_2(request)
        }

        // s1 is formatted with o1 as its single argument only after Log.isLoggable passes at
        // DEBUG, level 3, so a disabled tag costs no formatting.
        @JvmStatic
        fun logDebug(o1: Any?, s: String, s1: String) {
            val tag = buildLogTag(s)
            if (!Log.isLoggable(tag, 3)) return
            Log.d(tag, String.format(s1, o1))
        }

        // True when current equals s, or when current is one pair of parentheses wrapping s with
        // optional spaces inside. Example: "( abc )" with s "abc" keeps the count at 1 until the
        // last ')' brings it to 0. The trimmed inside "abc" then matches. "(a)(b)" fails because
        // the count reaches 0 early, and "x(a)" fails at its first character.
        @JvmStatic
        fun isSameOrWrapped(current: String, s: String?): Boolean {
            if (current == s) {
                return true
            }

            if (current.length == 0) {
                return false
            }

            // Verify parentheses
            var openParCount = 0
            var position = 0
            var index = 0
            while (index < current.length) {
                val symbol = current[index]
                val next = position + 1
                // position always equals index here, so only the first character is required to be
                // an opening parenthesis.
                if (position == 0 && symbol != '(') {
                    return false
                }
                if (symbol == '(') {
                    openParCount++
                } else if (symbol == ')') {
                    openParCount--
                    if (openParCount == 0 && position != current.length - 1) {
                        return false
                    }
                }
                index++
                position = next
            }

            if (openParCount == 0) {
                // Exactly one outer layer is removed, so "((abc))" matches s "(abc)" but not
                // "abc", and an unbalanced "(abc" never reaches this line.
                return current.substring(1, current.length - 1).trim() == s
            }
            return false
        }

        // Uses the same tag rule as logDebug, gated on ERROR, level 6. The exception goes to Log.e
        // along with the message.
        @JvmStatic
        fun logError(s: String, s1: String, e1: Exception) {
            val tag = buildLogTag(s)
            if (!Log.isLoggable(tag, 6)) return
            Log.e(tag, s1, e1)
        }

        // Builds an optional user, ":password" and "@" prefix, then the host. The port is appended
        // only when it is non-zero and differs from the protocol's default, so http on 80 omits it
        // and http on 8080 writes ":8080". A password without a user is dropped.
        @JvmStatic
        fun getAuthorityForUrl(builder: URLBuilder): String {
            val sb = StringBuilder()
            val userInfo = StringBuilder()
            val user = builder.encodedUser
            val password = builder.encodedPassword
            if (user != null) {
                userInfo.append(user)
                if (password != null) {
                    userInfo.append(':')
                    userInfo.append(password)
                }
                userInfo.append("@")
            }
            sb.append(userInfo.toString())
            sb.append(builder.host)

            val port = builder.port
            if (port != 0 && port != builder.protocol.defaultPort) {
                sb.append(":")
                sb.append(builder.port.toString())
            }

            return sb.toString()
        }

        // The composer must be a ComposerImpl, otherwise the cast throws before the local is read.
        @JvmStatic
        fun getLocalAppColors(composer: Composer): AppColors {
            return (composer as ComposerImpl).consume(AppThemeLocals.LocalAppColors) as AppColors
        }

        // The future must already be done or IllegalStateException is thrown, so get does not wait
        // for completion. An InterruptedException is remembered and get is retried. Once get
        // returns or throws anything else, the interrupt flag is restored before returning or
        // rethrowing, so callers still see the interrupt.
        @JvmStatic
        @Throws(ExecutionException::class)
        fun awaitFutureUninterruptibly(future: Rc.d_2<*>) {
            if (!future.isDone) {
                throw IllegalStateException(wa.l.I("Future was expected to be done: %s", future))
            }
            var interrupted = false
            while (true) {
                try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return
            }
        }

        // No segments give "", one empty segment gives "/", and one non-empty segment is returned
        // as is. More segments are joined with slashes, so "", "a" yields "/a" and "a", "" yields
        // "a/".
        @JvmStatic
        fun getEncodedPath(builder: URLBuilder): String {
            val segments = builder.encodedPathSegments
            return if (segments.isEmpty()) {
                ""
            } else if (segments.size == 1) {
                if (segments.first().length == 0) "/" else segments.first()
            } else {
                segments.joinToString("/")
            }
        }

        // Links completer and result to each other before the resolver runs. The completer's a
        // starts as the resolver's class and is replaced by any non-null value resolver.a returns.
        // An Exception from resolver.a goes to result.e.k instead of propagating, so the caller
        // always gets the result back.
        @JvmStatic
        fun loadWithResult(resolver: r1.j_2<Any?>): r1.l<Any?> {
            val completer = r1.i_2<Any?>()
            completer.c = r1.n_2<Any?>()
            val result = r1.l<Any?>(completer)
            completer.b = result
            completer.a = resolver.javaClass
            try {
                val tag: Any? = resolver.a(completer)
                if (tag != null) {
                    completer.a = tag
                }
            } catch (e: Exception) {
                result.e.k(e)
            }
            return result
        }

        @JvmStatic
        fun get(config: V0.k_2, key: V0.v_2): Any? {
            return config.d.get(key)
        }

        // Example: s "Scheduler" makes "TRuntime.Scheduler", 18 characters, which is kept whole. A
        // 20-character s makes 29 characters, cut to the first 23 before O, and on O and later the
        // full tag is returned.
        @JvmStatic
        fun buildLogTag(s: String): String {
            /*
             * The Android Log class has a length restriction on tag length before O, so
             * this ignores anything beyond the first 23 characters.
             */
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val tag = "TRuntime.$s"
                return if (tag.length > 23) tag.substring(0, 23) else tag
            }
            return "TRuntime.$s"
        }

        // The composer must be a ComposerImpl; the consumed value is cast to AppTypography without
        // a fallback.
        @JvmStatic
        fun getLocalTypography(composer: Composer): AppTypography {
            return (composer as ComposerImpl).consume(AppThemeLocals.LocalAppTypography) as AppTypography
        }
    }
}
