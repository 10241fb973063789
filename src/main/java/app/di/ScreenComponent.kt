/*
 * Builds screen-scoped dependencies for one Activity on top of the app-level component and a
 * retained component. It holds four cached providers that differ only by the first id given to
 * ComponentProvider. It also builds a map of 33 string class keys, all set to true. Its painter
 * factory fills a PaletteViewPainter from three providers on the app component.
 */
package app.di

import android.app.Activity
import app.main.MainInjector
import checks.Arguments
import com.google.firebase.messaging.PaletteViewPainter
import components.ComponentEntryPoint
import features.FeatureInjector
import fragments.FragmentEntryPoint
import fragments.FragmentInjector
import inject.ClassKeyMap
import inject.Providers
import maps.MapBuilder
import screens.ScreenBindings
import screens.ScreenEntryPoint
import screens.ScreenHost
import screens.ScreenInjector
import views.ViewEntryPoint
import views.ViewInjector

/**
 * Every cached provider receives this instance as its owner, so they resolve through this screen
 * graph rather than the app component alone.
 */
class ScreenComponent(val component: AppComponent1, val config: RetainedComponent, val activity: Activity) : MainInjector, ScreenInjector, ScreenEntryPoint, ScreenHost, ScreenBindings, FeatureInjector, ViewInjector, ViewEntryPoint, FragmentInjector, FragmentEntryPoint, ComponentEntryPoint {
  val self = this

  /**
   * The first int picks what ComponentProvider supplies; the ids run 0, 1, 3, 2 across these
   * fields, not in field order, and the second int is 0 for all four.
   */
  val firstLazy = Providers.cached(ComponentProvider(component, this, 0, 0))

  val secondLazy = Providers.cached(ComponentProvider(component, this, 1, 0))

  val thirdLazy = Providers.cached(ComponentProvider(component, this, 3, 0))

  val fourthLazy = Providers.cached(ComponentProvider(component, this, 2, 0))

  /**
   * Each call builds a new map: 33 keys, each mapped to true, wrapped in ClassKeyMap.
   */
  fun classKeyMap(): ClassKeyMap {
    // The size checked here, the builder capacity and the count of put calls below are all 33 and
    // must change together when a key is added or removed.
    Arguments.requireNonNegative(33, "expectedSize")
    val builder = MapBuilder(33)
    builder.put("d8.l", true)
    builder.put("E4.a", true)
    builder.put("Q5.c", true)
    builder.put("a6.w", true)
    builder.put("a6.T", true)
    builder.put("U5.l", true)
    builder.put("a6.m0", true)
    builder.put("P8.e", true)
    builder.put("w8.b", true)
    builder.put("c7.f", true)
    builder.put("m4.d", true)
    builder.put("f7.g", true)
    builder.put("e7.t", true)
    builder.put("k5.c0", true)
    builder.put("t7.p", true)
    builder.put("J5.E", true)
    builder.put("j5.e", true)
    builder.put("C7.K", true)
    builder.put("Y7.p", true)
    builder.put("P7.H", true)
    builder.put("R7.j", true)
    builder.put("P8.o", true)
    builder.put("q8.t", true)
    builder.put("S7.m", true)
    builder.put("b5.b", true)
    builder.put("b8.j", true)
    builder.put("H7.C", true)
    builder.put("N7.n", true)
    builder.put("c8.z", true)
    builder.put("E6.u", true)
    builder.put("e8.k", true)
    builder.put("O7.y", true)
    builder.put("f9.f", true)
    return ClassKeyMap(builder.build())
  }

  /**
   * Each call returns a new painter; only the three injected values come from the app component's
   * providers.
   */
  fun createThemedHolder(): PaletteViewPainter {
    // All three providers are read before the painter is constructed, so a failing provider leaves
    // no half-filled painter behind.
    val colorPalette = component.colorPaletteProvider.get()
    val fontsProvider = component.fontsProvider.get()
    val adsProvider = component.adsProvider.get()
    val holder = PaletteViewPainter()
    holder.colorPalette = colorPalette
    holder.fontsProvider = fontsProvider
    holder.adsProvider = adsProvider
    return holder
  }
}
