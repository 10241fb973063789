/*
 * Assembles objects for one view-model scope on top of an app-wide AppComponent. Shared
 * dependencies come from the component's providers, while repositories, search providers and
 * HTTP-backed sources are constructed here on each call. The companion's static builders take a
 * ServiceLocator and combine its component with fresh instances from createHttpSource. Every
 * create or build call constructs new top-level objects. Every `as` cast to a non-null type throws
 * if a provider hands back null or a different type.
 */
package app.di

import ads.AdsLoader
import androidx.lifecycle.n0_2
import com.google.firebase.messaging.q_2
import common.Wrapper
import config.AppConfig
import config.Settings
import conversion.ConverterFactory
import data.Repository
import entrypoint.GeneratedComponent
import filter.FilterOption
import filter.ItemsFilter
import local.LocalDataSource
import mapping.ItemMapper
import network.Aggregate
import network.ApiBuilder
import okhttp3.OkHttpClient
import placement.PlacementResolver
import presentation.ItemsPresenter
import app.sync2.AdsProvider
import providers.ItemsProvider
import providers.KeywordProvider
import providers.StateProvider
import remote.RemoteDataSource
import scope.ViewModelComponent
import search.SearchProvider
import sections.SectionBuilder
import source.SourceAdapter
import storage.LocalStore
import support.Selector
import tld.TldApi
import ui.HttpSource
import ui.KeywordDelegate
import ui.SearchSource
import v4.ColorPalette

/**
 * Implements both ViewModelComponent and GeneratedComponent, so one instance can be passed
 * wherever either is expected. Every shared dependency below is reached through component.
 */
class ServiceLocator(
    val component: AppComponent,
    d: DispatcherProvider,
    val owner: n0_2,
) : ViewModelComponent, GeneratedComponent {
    /**
     * The provider fields differ only in their index, 0 through 32. All of them share component,
     * this locator and the same trailing 1. All are created eagerly while the locator is being
     * constructed, so this is handed out before the constructor finishes.
     */
    val provider0 = ComponentProvider(component, this, 0, 1)
    val provider1 = ComponentProvider(component, this, 1, 1)
    val provider2 = ComponentProvider(component, this, 2, 1)
    val provider3 = ComponentProvider(component, this, 3, 1)
    val provider4 = ComponentProvider(component, this, 4, 1)
    val provider5 = ComponentProvider(component, this, 5, 1)
    val provider6 = ComponentProvider(component, this, 6, 1)
    val provider7 = ComponentProvider(component, this, 7, 1)
    val provider8 = ComponentProvider(component, this, 8, 1)
    val provider9 = ComponentProvider(component, this, 9, 1)
    val provider10 = ComponentProvider(component, this, 10, 1)
    val provider11 = ComponentProvider(component, this, 11, 1)
    val provider12 = ComponentProvider(component, this, 12, 1)
    val provider13 = ComponentProvider(component, this, 13, 1)
    val provider14 = ComponentProvider(component, this, 14, 1)
    val provider15 = ComponentProvider(component, this, 15, 1)
    val provider16 = ComponentProvider(component, this, 16, 1)
    val provider17 = ComponentProvider(component, this, 17, 1)
    val provider18 = ComponentProvider(component, this, 18, 1)
    val provider19 = ComponentProvider(component, this, 19, 1)
    val provider20 = ComponentProvider(component, this, 20, 1)
    val provider21 = ComponentProvider(component, this, 21, 1)
    val provider22 = ComponentProvider(component, this, 22, 1)
    val provider23 = ComponentProvider(component, this, 23, 1)
    val provider24 = ComponentProvider(component, this, 24, 1)
    val provider25 = ComponentProvider(component, this, 25, 1)
    val provider26 = ComponentProvider(component, this, 26, 1)
    val provider27 = ComponentProvider(component, this, 27, 1)
    val provider28 = ComponentProvider(component, this, 28, 1)
    val provider29 = ComponentProvider(component, this, 29, 1)
    val provider30 = ComponentProvider(component, this, 30, 1)
    val provider31 = ComponentProvider(component, this, 31, 1)
    val provider32 = ComponentProvider(component, this, 32, 1)

    /**
     * Returns a Repository rather than the api itself. The TldApi client is built from the
     * component's shared OkHttpClient and converter factory.
     */
    fun createTldApi(): Repository {
        val client: OkHttpClient = component.okHttpClient()
        val factory: ConverterFactory = component.converterFactory()
        // The base URL is a constant, so every call targets the same host. The cast on the next
        // line throws ClassCastException if the builder returns something other than a TldApi.
        val created = ApiBuilder(client, factory).baseUrl("https://data.iana.org/TLD/").create(TldApi::class.java)
        val api = created as TldApi
        // This Repository constructor takes a number and the api. buildItemsPresenter uses another
        // one that takes only a LocalStore.
        return Repository(2, api)
    }

    fun createSearchProvider(): SearchProvider {
        // Composes the search stack from the inside out: the component's ItemsProvider feeds an
        // ItemsFilter, that filter is wrapped together with 28, and the result is combined with
        // Selector(29) and FilterOption(0). The items provider is fetched again on each call.
        return SearchProvider(Selector(29), FilterOption(0), Wrapper(28, ItemsFilter(component.itemsProvider.get() as ItemsProvider)))
    }

    fun createHttpSource(): HttpSource {
        // Each call returns a fresh HttpSource over the component's remote and local data sources.
        // buildItemsPresenter calls this six times, so no two of its collaborators share a source
        // instance.
        return HttpSource(component.remoteDataSource.get() as RemoteDataSource, component.localDataSource.get() as LocalDataSource)
    }

    companion object {
        @JvmStatic
        fun newSearchSource(locator: ServiceLocator): SearchSource {
            // Builds the source from a new ItemMapper(15) alone, taking nothing from the
            // component.
            return SearchSource(ItemMapper(15))
        }

        @JvmStatic
        fun buildItemsPresenter(locator: ServiceLocator): ItemsPresenter {
            // Builds six collaborators and sets them as properties on a new ItemsPresenter. Each
            // block below fetches its dependencies from the component again instead of reusing
            // earlier locals.
            val component = locator.component
            val itemsProvider = component.itemsProvider.get() as ItemsProvider
            val keywordSource = locator.createHttpSource()
            // The keyword delegate reads through a SourceAdapter wrapped around its own
            // HttpSource.
            val keywordAdapter = SourceAdapter(keywordSource)
            val keywordProvider = component.keywordProvider.get() as KeywordProvider
            val palette = component.colorPalette.get() as ColorPalette
            val keywordDelegate = KeywordDelegate(keywordAdapter, keywordProvider, palette)
            val adsSource = locator.createHttpSource()
            val adsAdapter = SourceAdapter(adsSource)
            val adsPalette = component.colorPalette.get() as ColorPalette
            val adsProvider = component.adsProvider.get() as AdsProvider
            val adsKeywordProvider = component.keywordProvider.get() as KeywordProvider
            // The q_2 instance receives its four dependencies by field assignment after
            // construction, so it must not be used before all four assignments below have run.
            val adsDelegate = q_2()
            adsDelegate.d = adsAdapter
            adsDelegate.e = adsPalette
            adsDelegate.f = adsProvider
            adsDelegate.g = adsKeywordProvider
            // The section builder gets two separate HttpSource instances: one passed directly and
            // one wrapped in a SourceAdapter.
            val sectionSource = locator.createHttpSource()
            val sectionAdapterSource = locator.createHttpSource()
            val sectionAdapter = SourceAdapter(sectionAdapterSource)
            val sectionPalette = component.colorPalette.get() as ColorPalette
            val sectionKeywordProvider = component.keywordProvider.get() as KeywordProvider
            val sectionAdsProvider = component.adsProvider.get() as AdsProvider
            val sectionBuilder = SectionBuilder(sectionSource, sectionAdapter, sectionPalette, sectionKeywordProvider, sectionAdsProvider)
            val aggregateSource = locator.createHttpSource()
            val aggregateAdapterSource = locator.createHttpSource()
            val aggregateAdapter = SourceAdapter(aggregateAdapterSource)
            val localStore = component.localStore.get() as LocalStore
            // This Repository is backed by the LocalStore. It feeds a second SectionBuilder built
            // through a different five-argument constructor than the one above.
            val repository = Repository(localStore)
            val aggregateAdsProvider = component.adsProvider.get() as AdsProvider
            val aggregateItemsProvider = component.itemsProvider.get() as ItemsProvider
            val stateProvider = component.stateProvider.get() as StateProvider
            val appConfig = component.appConfig.get() as AppConfig
            val innerBuilder = SectionBuilder(repository, aggregateAdsProvider, aggregateItemsProvider, stateProvider, appConfig)
            // The Aggregate combines its own direct source, an adapter over a further source, and
            // the LocalStore-backed section builder, with a trailing 2.
            val aggregate = Aggregate(aggregateSource, aggregateAdapter, innerBuilder, 2)
            val eventHandler = component.eventHandler()
            // All properties are assigned inside apply, so the presenter is already fully
            // populated when it is returned.
            return ItemsPresenter().apply {
                this.itemsProvider = itemsProvider
                this.keywordDelegate = keywordDelegate
                this.adsDelegate = adsDelegate
                this.sectionBuilder = sectionBuilder
                this.aggregate = aggregate
                this.eventHandler = eventHandler
            }
        }

        @JvmStatic
        fun buildAdsLoader(locator: ServiceLocator): AdsLoader {
            // AdsLoader receives two separate ItemMapper(15) instances, one directly and one
            // inside the PlacementResolver. It reads appConfig and adsProvider from the component
            // twice each and takes the Android context from the component's context module.
            val component = locator.component
            return AdsLoader(
                component.adsProvider.get() as AdsProvider,
                component.settings.get() as Settings,
                component.itemsProvider.get() as ItemsProvider,
                component.appConfig.get() as AppConfig,
                ItemMapper(15),
                PlacementResolver(ItemMapper(15), component.appConfig.get() as AppConfig, component.adsProvider.get() as AdsProvider),
                component.contextModule.context
            )
        }
    }
}
