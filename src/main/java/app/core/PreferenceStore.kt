/*
 * Packs many unrelated behaviours into one class: each secondary constructor fixes a `mode` number
 * and fills `primary` and `secondary` with the state one group of methods expects, and those
 * methods cast the two fields back to that type. The groups include mapping a view matrix up to
 * the root (mode 6), printing name=value pairs (mode 19), holding a cross-process file lock (mode
 * 1), building schedule grid styling from item extras and a palette (mode 7), capping items per
 * key (mode 3), Reed-Solomon encoding with a cached generator list (mode 16) and filtering URIs
 * (mode 13). A method called on an instance built for another mode fails at its first cast. The
 * URI skip configuration lives in the companion and is shared by every instance.
 */
package app.core

import I.P_2
import J.I_2
import M0.h0_2
import M0.i0_2
import N1.y0_2
import P0.U
import P0.n0_2
import app.config.GridArtistBackgroundColorSetting
import app.config.GridArtistBackgroundSelectedColorSetting
import app.config.GridArtistCellHeightSetting
import app.config.GridArtistFavoriteButtonColorSetting
import app.config.GridArtistTitleColorSetting
import app.config.GridFavoritedArtistTimeColorSetting
import app.config.GridHeaderTimeColorSetting
import app.config.GridSecondPixelRateSetting
import app.config.GridStageBackgroundColorConfig
import app.config.GridStageCellWidthConfig
import app.config.GridStageNameColorConfig
import app.config.GridTimeBackgroundColorConfig
import app.config.GridTimeCellHeightConfig
import app.config.GridTimeLineColorSetting
import app.config.GridUnfavoritedArtistTimeColorSetting
import app.data.JsonProvider
import app.feature.FeatureLookup
import app.flow.FlowBuilder
import fonts.FontsProvider
import app.maps.MapLocationItem
import app.schedule.ArtistCellStyle
import app.schedule.ScheduleGridConfig
import app.session2.FavoriteId
import app.session2.KeyValueStore
import app.session2.ProductRepository
import app.sync2.AdsProvider
import app.sync2.ItemsRepository
import v4.PaletteColor
import v4.ColorPalette
import util.DimensionUtils
import dispatch.DispatcherProvider
import features.FeatureLocator
import app.work.IoTask
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.synotec.presents.R
import com.synotec.presents.data.model.Item
import com.shopify.buy3.GraphError
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.text.BreakIterator
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pi.N_2
import pi.W
import pi.b0_2
import pi.c0_2
import w0.K_2
import w0.T_2

/**
 * `secondary` is a var because the view and mode-13 constructors replace it after delegating here;
 * `mode` only changes behaviour in toString, and elsewhere the caller must pick methods that match
 * the constructor used.
 */
class PreferenceStore(
 val mode: Int,
 val primary: Any?,
 var secondary: Any?,
 ) : i0_2,
Callback,
bc.c_2,
N1.u_2,
n0_2,
jj.l,
c0_2,
Z0.e_2
{

// Passes the matrix to K_2.d first, so whatever it held before is not carried into the walk up the
// view tree.
override fun a(view: View, matrix: FloatArray) {
    K_2.d(matrix)
    mapMatrixToRoot(view, matrix)
}
    
     // Recurses to the topmost View before handling this one, so the root's contributions reach
     // `matrix` first and each child's follow in order down the chain. For every View, the negated
     // scroll offsets and then its position are each built in the `primary` scratch array and
     // passed with `matrix` to U.D. The topmost View uses its window location from
     // getLocationInWindow in place of left/top. For example, a root at window (0, 24) scrolled
     // down by 10 contributes (0, -10) and then (0, 24).
     fun mapMatrixToRoot(view: View, matrix: FloatArray) {
         val parent = view.parent
         val scratch = primary as FloatArray
         if (parent is View) {
             mapMatrixToRoot(parent, matrix)
             view.let {
                 val dx = -it.scrollX.toFloat()
                 val dy = -it.scrollY.toFloat()
                 K_2.d(scratch)
                 K_2.h(scratch, dx, dy)
                 U.D(matrix, scratch)
             }
             view.let {
                 val dx = it.left.toFloat()
                 val dy = it.top.toFloat()
                 K_2.d(scratch)
                 K_2.h(scratch, dx, dy)
                 U.D(matrix, scratch)
             }
         } else {
             // Only reached at the topmost View, whose parent is not a View; the IntArray(2) from
             // the mode-6 constructor receives the x and y window coordinates.
             val location = secondary as IntArray
             view.getLocationInWindow(location)
             view.let {
                 val dx = -it.scrollX.toFloat()
                 val dy = -it.scrollY.toFloat()
                 K_2.d(scratch)
                 K_2.h(scratch, dx, dy)
                 U.D(matrix, scratch)
             }
             val location2 = location
             val dx = location2[0].toFloat()
             val dy = location2[1].toFloat()
             K_2.d(scratch)
             K_2.h(scratch, dx, dy)
             U.D(matrix, scratch)
         }
         val matrixView = view.matrix
         // Views with an identity transform are skipped; any other View matrix goes through T_2.D
         // into the scratch array and then to U.D.
         if (!matrixView.isIdentity) {
             T_2.D(matrixView, scratch)
             U.D(matrix, scratch)
         }
     }
     

         override fun toString(): String {
             return when (mode) {
                 // Mode 19 prints the target's simple class name followed by the addParameter
                 // entries in insertion order. For example, Foo with entries "x=3" and "y=null"
                 // prints "Foo{x=3, y=null}", and with no entries it prints "Foo{}".
                 19 -> {
                     val entries = primary as ArrayList<String>
                     val sb = StringBuilder(100)
                     sb.append(secondary!!.javaClass.simpleName)
                     sb.append('{')
                     val size = entries.size
                     var i = 0
                     while (i < size) {
                         sb.append(entries[i])
                         if (i < size - 1) sb.append(", ")
                         i++
                     }
                     sb.append('}')
                     sb.toString()
                 }
                 else -> super.toString()
             }
         }
         

     // Undoes acquireProcessLock by releasing the lock and then closing its channel. Because both
     // steps share one try, an IOException from release skips the close, and the error is only
     // logged.
     fun releaseLock() {
         try {
             val secondary = secondary as FileLock
             secondary.release()
             (primary as FileChannel).close()
         } catch (ioe: IOException) {
             Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ioe)
         }
     }
     

     // Each colour pairs an item extra, read with a null default, with a palette colour, and
     // DimensionUtils.parseColor chooses the result. Favorited text and icon colours come straight
     // from the palette and ignore item extras. Sizes are parsed with toIntOrNull or
     // toFloatOrNull, so a missing or non-numeric extra such as "abc" falls back to the literal
     // (110 for cell width). Needs the mode-7 constructor: an AdsProvider in `primary` for the
     // time zone and a FontsProvider in `secondary` for the fonts.
     fun createItemConfig(item: Item, palette: ColorPalette): ScheduleGridConfig {
         val background = item.getExtraProperty(GridArtistBackgroundColorSetting.INSTANCE, null).let { DimensionUtils.parseColor(palette.getColor(PaletteColor.CARD), it) }
         val primaryText = item.getExtraProperty(GridArtistTitleColorSetting.instance, null).let { DimensionUtils.parseColor(palette.getColor(PaletteColor.TEXT_PRIMARY), it) }
         val timeText = item.getExtraProperty(GridUnfavoritedArtistTimeColorSetting.instance, null).let { DimensionUtils.parseColor(palette.getColor(PaletteColor.TEXT_SECONDARY), it) }
         val favoriteIcon = item.getExtraProperty(GridArtistFavoriteButtonColorSetting.instance, null).let { DimensionUtils.parseColor(palette.getColor(PaletteColor.TEXT_PRIMARY), it) }

         val unfavoritedArtistStyle = ArtistCellStyle(
             backgroundColor = background,
             primaryTextColor = primaryText,
             timeTextColor = timeText,
             iconColor = favoriteIcon,
             iconDrawableRes = R.drawable.heart_icon_inactive
         )

         val favoritedBackground = item.getExtraProperty(GridArtistBackgroundSelectedColorSetting.INSTANCE, null).let { DimensionUtils.parseColor(palette.getColor(PaletteColor.CARD_SELECTED), it) }
         val favoritedPrimaryText = palette.getColor(PaletteColor.TEXT_ON_SELECTED)
         val favoritedTimeText = item.getExtraProperty(GridFavoritedArtistTimeColorSetting.instance, null).let { DimensionUtils.parseColor(palette.getColor(PaletteColor.TEXT_ON_SELECTED), it) }
         val favoritedIcon = palette.getColor(PaletteColor.TEXT_ON_SELECTED)

         val favoritedArtistStyle = ArtistCellStyle(
             backgroundColor = favoritedBackground,
             primaryTextColor = favoritedPrimaryText,
             timeTextColor = favoritedTimeText,
             iconColor = favoritedIcon,
             iconDrawableRes = R.drawable.heart_icon_active
         )

         val stageBackground = item.getExtraProperty(GridStageBackgroundColorConfig.INSTANCE, null).let { DimensionUtils.parseColor(palette.getColor(PaletteColor.BACKGROUND), it) }
         val timeBackground = item.getExtraProperty(GridTimeBackgroundColorConfig.INSTANCE, null).let { DimensionUtils.parseColor(palette.getColor(PaletteColor.BACKGROUND), it) }
         val headerTime = item.getExtraProperty(GridHeaderTimeColorSetting.instance, null).let { DimensionUtils.parseColor(palette.getColor(PaletteColor.TEXT_PRIMARY), it) }
         val stageHeaderFont = (secondary as FontsProvider).bold()

         val stageText = item.getExtraProperty(GridStageNameColorConfig.INSTANCE, null).let { DimensionUtils.parseColor(palette.getColor(PaletteColor.TEXT_SECONDARY), it) }
         val headerFont = (secondary as FontsProvider).regular()

         // Here the default passed to getExtraProperty is the string "205, 32, 38, 1" rather than
         // null, so parseColor receives that string when the extra is absent.
         val headerTimeText = item.getExtraProperty(GridTimeLineColorSetting.instance, "205, 32, 38, 1").let { DimensionUtils.parseColor(palette.getColor(PaletteColor.ACCENT), it) }
         val cellWidth = item.getExtraProperty(GridStageCellWidthConfig.INSTANCE, null)?.toIntOrNull() ?: 110
         val timeCellHeight = item.getExtraProperty(GridTimeCellHeightConfig.INSTANCE, null)?.toIntOrNull() ?: 24
         val cellHeight = item.getExtraProperty(GridArtistCellHeightSetting.instance, null)?.toIntOrNull() ?: 68
         val scaleFactor = item.getExtraProperty(GridSecondPixelRateSetting.instance, null)?.toFloatOrNull() ?: 0.059861112f

         return ScheduleGridConfig(
             favoritedArtistStyle = favoritedArtistStyle,
             unfavoritedArtistStyle = unfavoritedArtistStyle,
             stageBackgroundColor = stageBackground,
             timeBackgroundColor = timeBackground,
             headerTimeColor = headerTime,
             stageHeaderFont = stageHeaderFont,
             stageTextColor = stageText,
             headerFont = headerFont,
             headerTimeTextColor = headerTimeText,
             cellWidthDp = cellWidth,
             timeCellHeightDp = timeCellHeight,
             cellHeightDp = cellHeight,
             secondsToDPScaleFactor = scaleFactor,
             timeZone = FlowBuilder.timeZoneOf(primary as AdsProvider),
             eventDateColor = palette.getColor(PaletteColor.TEXT_SECONDARY)
         )
     }
     

     // Appends "name=value" to the list in `primary`; null values become the text "null" through
     // the string template.
     fun addParameter(value: Any?, name: String?) {
         (primary as ArrayList<String>).add("$name=$value")
     }
     

     // Pins for a map are stored as a set of JSON strings under a per-map key, e.g. mapId 5 uses
     // "KEY_MY_PINS_BY_MAP:5". The stored set is read once through first(), decoded, filtered,
     // extended and re-encoded, then the whole set is written back.
     suspend fun addPinToMap(mapId: Int, mapLocationItem: MapLocationItem) {
         val storedPins = (primary as KeyValueStore).observeStringSet("KEY_MY_PINS_BY_MAP:$mapId")
             .map { stored -> stored?.map { (secondary as JsonProvider).json.b(it, MapLocationItem.serializer()) as MapLocationItem } }
             .first()
         // A missing stored set (null) is treated as empty, so the first pin for a map creates the
         // set.
         val responseList = (storedPins ?: emptyList()).toMutableList()
         // Entries matched by the c_2(26, item) predicate are removed before the new item is
         // appended. Re-encoding into a Set also collapses items whose JSON strings are identical.
         responseList.removeAll(com.belrelia.sdk.auth.legacy.state.c_2(26, mapLocationItem))
         responseList.add(mapLocationItem)
         val itemToAdd = responseList.map { (secondary as JsonProvider).json.c(MapLocationItem.Companion.serializer(), it) }.toSet()
         (primary as KeyValueStore).putStringSet("KEY_MY_PINS_BY_MAP:$mapId", itemToAdd)
     }
     

     // Despite its name, this returns nothing: it decodes the stored pins for the map, drops the
     // entries matched by a_2(delay, 2) and writes the remainder back under the same key.
     suspend fun fetchPinsByMap(mapId: Int, delay: Int) {
         val storedPins = (primary as KeyValueStore).observeStringSet("KEY_MY_PINS_BY_MAP:$mapId")
             .map { stored -> stored?.map { (secondary as JsonProvider).json.b(it, MapLocationItem.serializer()) as MapLocationItem } }
             .first()
         val responseList = (storedPins ?: emptyList()).toMutableList()
         responseList.removeAll(com.belrelia.sdk.ui.utils.input.a_2(delay, 2))
         val itemToAdd = responseList.map { (secondary as JsonProvider).json.c(MapLocationItem.Companion.serializer(), it) }.toSet()
         (primary as KeyValueStore).putStringSet("KEY_MY_PINS_BY_MAP:$mapId", itemToAdd)
     }
     

     // Reads the current favorite, saves a copy with the flag inverted, and only after that asks
     // FeatureLookup for a refresher; when none is returned the refresh is skipped.
     suspend fun toggleFavorite(id: FavoriteId) {
         val current = (primary as ProductRepository).getFavorite(id)
         val toggled = current.copy(isFavorite = !current.isFavorite)
         (primary as ProductRepository).saveFavorite(toggled)
         FeatureLookup.refresherOf(secondary as FeatureLocator)?.refresh()
     }


     // Suspends the caller while IoTask(this, null) runs on the IO dispatcher, and returns
     // whatever that block yields.
     suspend fun runOnIoDispatcher(): Any? {
         return withContext(Dispatchers.IO, IoTask(this, null))
     }


     // Returns the matching skip pattern in place of the URI, or null when an allow list
     // exists and none of its patterns matches.
     fun sanitizeUri(uri: String?): String? {
         // The outer catch turns any failure into returning the URI unchanged. That covers a null
         // uriSkipConfig before any mode-13 instance exists, and an invalid skip regex, which
         // raises PatternSyntaxException rather than JSONException.
         try {
             var match: String? = null
             if (uri == null) return null
             // Skip patterns use find, so a match anywhere in the URI counts; a config whose JSON
             // has no "uri_skip_list" array skips this step.
             val skipArray = uriSkipConfig!!.optJSONArray("uri_skip_list")
             if (skipArray != null) {
                 var i = 0
                 while (i < skipArray.length()) {
                     try {
                         val skipRegex = skipArray.getString(i)
                         val p = Pattern.compile(skipRegex)
                         val m = p.matcher(uri)
                         if (m.find()) { match = skipRegex; break }
                     } catch (ex: JSONException) {
                         ef.m.a(ex.message)
                     }
                     i++
                 }
             }
             if (match != null) return match
             // Allow patterns use matches, so they must cover the whole URI; an empty list accepts
             // every URI that no skip pattern matched.
             val patterns = primary as ArrayList<String>
             if (patterns.size > 0) {
                 for (regex in patterns) {
                     if (uri.matches(Regex(regex))) return uri
                 }
                 return null
             }
             return uri
         } catch (ignore: Exception) {
             return uri
         }
     }
     

    companion object {

       /**
        * Written by every mode-13 constructor call, so the most recently constructed instance
        * decides the skip list that all instances use.
        */
       @JvmField
       var uriSkipConfig: JSONObject? = null

        @JvmStatic
        fun acquireProcessLock(context: Context): PreferenceStore? {
            var channel: FileChannel? = null
            var fileLock: FileLock? = null
            try {
                val configLock = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(configLock, "rw").channel
                fileLock = channel.lock()
                return PreferenceStore(1, channel, fileLock) 
            } catch (e: Throwable) {
                // Only I/O failures, errors and overlapping locks are tolerated
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) throw e
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                try {
                    fileLock?.release()
                } catch (ioe2: IOException) { }
                try {
                    channel?.close()
                } catch (ioe2: IOException) { }
                return null
            }
        }

         @JvmField
         var instance: PreferenceStore? = null
        
        }
    
        // Steps backward through BreakIterator boundaries, passing each position to the Ec.o_2 `h`
        // member first, and returns the first boundary whose character is not whitespace, or -1.
        // If the text "ab  cd" has boundaries 0, 2, 4 and 6, then b(6) gives 4, while b(4) skips 2
        // (a space) and gives 0.
        override fun b(previous: Int): Int {
            var following = previous
            
            while (true) {
                (secondary as Ec.o_2).h(following)
                following = ((secondary as Ec.o_2).e as BreakIterator).preceding(following)
                if (following == -1) {
                    break
                }
                if (!Character.isWhitespace((primary as CharSequence)[following])) {
                    return following
                }
            }
            
            return -1
        }
        
        // Steps forward and tests the character just before each boundary, so it returns the end
        // of a non-blank segment, or -1. With boundaries 0, 2, 4 and 6 in "ab  cd", c(0) gives 2,
        // and c(2) skips 4 (a space precedes it) and gives 6.
        override fun c(following: Int): Int {
            var target = following
            
            while (true) {
                (secondary as Ec.o_2).h(target)
                target = ((secondary as Ec.o_2).e as BreakIterator).following(target)
                if (target == -1) {
                    break
                }
                if (!Character.isWhitespace((primary as CharSequence)[target - 1])) {
                    return target
                }
            }
            
            return -1
        }
        
        // Drops every item whose key has already been seen seven times
        override fun d(state: h0_2) {
            // The counter map is cleared at the start of every call, so limits apply to one pass
            // over state.d and do not carry over between calls. For example, nine items with the
            // same key keep the first seven and remove the last two. Removing through the iterator
            // requires state.d to support iterator removal.
            val map = secondary as LinkedHashMap<Any?, Int>
            map.clear()
            val feed = state.d.iterator()
    
            while (feed.hasNext()) {
                val item = feed.next()
                val key = (primary as P_2).b(item)
                val limitCounter = map[key] ?: 0
                if (limitCounter == 7) {
                    feed.remove()
                } else {
                    map[key] = limitCounter + 1
                }
            }
        }

    // Memoizes the result of the compute function in `primary` per list of wrapped types, inside
    // an entry found by the key. runCatching stores failures as Results, so a thrown error is
    // cached as well. putIfAbsent returns an existing value when another caller stored one first,
    // so every caller gets the first stored Result.
    override fun e(key: Gg.d_2, types: ArrayList<Gg.x_2>): Result<li.a_2?> {
        val endpointEntry = (secondary as pi.r_2).get(zg.a_2.b(key)) as W
        val activeFamilyInfo = (endpointEntry.a.get() ?: endpointEntry.a(pi.q_2(0))) as b0_2
        val wrappedTypes = types.map { N_2(it) }
        val cache = activeFamilyInfo.a
        val bindingInfo = cache[wrappedTypes] ?: run {
            val fi = runCatching {
                (primary as (Gg.d_2, ArrayList<Gg.x_2>) -> li.a_2?).invoke(key, types)
            }
            cache.putIfAbsent(wrappedTypes, fi) ?: fi
        }
        return bindingInfo as Result<li.a_2?>
    }


        // body.string() reads the response body to its end, which can be done only once per body,
        // and the text goes with the parser from `primary` to response.b.
        override fun f(responseBody: Any): Any? {
            val body = responseBody as ResponseBody
            val response = (secondary as je.s_2).d as qi.d_2
            val parser = primary as li.a_2
            return response.b(body.string(), parser)
        }
        
        // Two items are equal when P_2.b gives equal keys for them, the same key that d counts by.
        override fun g(p1: Any?, p2: Any?): Boolean {
                return (primary as P_2).b(p1) == (primary as P_2).b(p2)
        }
    
            // Steps forward and returns the first boundary whose own character is not whitespace.
            // Reaching the end of the text returns -1 before it would be read out of range. With
            // boundaries 0, 2, 4 and 6 in "ab  cd", h(0) skips 2 and gives 4, and h(4) reaches 6
            // and gives -1.
            override fun h(index: Int): Int {
                var following = index
                
                while (true) {
                    (secondary as Ec.o_2).h(following)
                    following = ((secondary as Ec.o_2).e as BreakIterator).following(following)
                    if (following == -1) {
                        break
                    }
                    if (following == (primary as CharSequence).length) {
                        return -1
                    }
                    if (!Character.isWhitespace((primary as CharSequence)[following])) {
                        return following
                    }
                }
                
                return -1
            }
            
            // Steps backward and tests the character just before each boundary. Reaching 0 returns
            // -1, since no character lies before it. In "ab  cd", i(6) skips 4 and gives 2, and
            // i(2) reaches 0 and gives -1.
            override fun i(index: Int): Int {
                var previous = index
                
                while (true) {
                    (secondary as Ec.o_2).h(previous)
                    previous = ((secondary as Ec.o_2).e as BreakIterator).preceding(previous)
                    if (previous == -1) {
                        break
                    }
                    if (previous == 0) {
                        return -1
                    }
                    if (!Character.isWhitespace((primary as CharSequence)[previous - 1])) {
                        return previous
                    }
                }
                
                return -1
            }

    override fun onComplete(task: bc.g_2) {
        val storage = secondary as bc.h_2
        val scheduler = primary as Mc.h_2
        // The removal holds the lock on scheduler.f, so it is serialized with other code that
        // synchronizes on the same object.
        synchronized(scheduler.f) {
            scheduler.e.remove(storage)
        }
    }

    // Transport failures are wrapped in a GraphError.NetworkError and delivered through the same
    // callback, wrapped by Je.a_2.
    override fun onFailure(call: Call, e: IOException) {
        val err = GraphError.NetworkError("Failed to execute GraphQL http request", e)
        (secondary as (Any?) -> Unit).invoke(Je.a_2(err))
    }

    // Each path invokes the callback once: parse errors (GraphError) through Je.a_2 with an early
    // return, success through Je.b_2. use() closes the response whether parsing succeeds or
    // throws. Exceptions other than GraphError propagate without a callback.
    override fun onResponse(call: Call, response: Response) {
        val callback = secondary as (Any?) -> Unit
        val parsed = try {
            response.use { (primary as A.x_2).W(it) }
        } catch (err: GraphError) {
            callback.invoke(Je.a_2(err))
            return
        }
        callback.invoke(Je.b_2(parsed))
    }


    // Mode 0: the input method service is looked up on the first getInputMethodManager call.
    // LazyThreadSafetyMode.NONE applies no synchronization, so that first access should come from
    // one thread.
    constructor(view: View?) : this(0, view, null) {
        secondary = lazy(LazyThreadSafetyMode.NONE) {
            (primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE)
        }
    }

    // Mode 6: `primary` is the scratch matrix and `secondary` is the two-slot array that
    // getLocationInWindow fills.
    constructor(matrix: FloatArray?) : this(6, matrix, IntArray(2)) {}
    
    // The dispatcher provider is not stored; only the ads and items providers are kept.
    constructor(dispatcherProvider: DispatcherProvider?, adsProvider: AdsProvider, itemsProvider: ItemsRepository) : this(10,
        adsProvider, itemsProvider) {}
    
    constructor(adsProvider: AdsProvider, fontsProvider: FontsProvider) : this(7, adsProvider, fontsProvider) {}
    
    // Mode 16: the generator cache is seeded with the polynomial whose only coefficient is 1, as
    // entry 0, so generatorFor can build higher degrees from it.
    constructor(field: oe.a_2?) : this(16, field, ArrayList<oe.b_2>().apply {
        add(oe.b_2(field, intArrayOf(1)))
    }) {}
    
    constructor(compute: ((Gg.d_2, ArrayList<Gg.x_2>) -> li.a_2?)?) : this(17, compute, pi.r_2()) {}
    
    constructor(keySelector: P_2?) : this(3, keySelector, LinkedHashMap<Any?, Int>()) {}
    
    // Mode 2 keeps source and target; `extra` is not stored.
    constructor(source: I_2?, target: B.A_2?, extra: J.E_2?) : this(2, source, target) {}
    
    constructor(repository: ProductRepository?, featureLocator: FeatureLocator) : this(12, repository, featureLocator) {}

    constructor(target: Any?) : this(19, ArrayList<String>(), target) {}

    // Mode 8 stores the key in `primary` and the owner in `secondary`, the reverse of the
    // parameter order.
    constructor(owner: Wb.h0_2?, key: String?) : this(8, key, owner) {}
   
    // For mode 13, `primary` becomes an empty allow list and the built-in skip config is kept in
    // `secondary`; for any other mode, `primary` is the context.
    constructor(context: Context?, mode: Int) : this(mode, if (mode == 13) ArrayList<String>() else context, null) {
        if (mode == 13) {
            val builtInDefaultSkipList = JSONArray()
            builtInDefaultSkipList.put("^fb\\d+:((?!campaign_ids).)*$")
            builtInDefaultSkipList.put("^li\\d+:")
            builtInDefaultSkipList.put("^pdk\\d+:")
            builtInDefaultSkipList.put("^twitterkit-.*:")
            builtInDefaultSkipList.put("^com\\.googleusercontent\\.apps\\.\\d+-.*:\\/oauth")
            // Case-insensitive: non-http URIs carrying credential-like words
            builtInDefaultSkipList.put("^(?i)(?!(http|https):).*(:|:.*\\b)(password|o?auth|o?auth.?token|access|access.?token)\\b")
            // Case-insensitive: http(s) URLs carrying credential-like words after the host
            builtInDefaultSkipList.put("^(?i)((http|https):\\/\\/).*[\\/|?|#].*\\b(password|o?auth|o?auth.?token|access|access.?token)\\b")

            secondary = JSONObject().apply {
                try {
                    putOpt("version", 0)
                    putOpt("uri_skip_list", builtInDefaultSkipList)
                } catch (e: JSONException) {
                    ef.m.a(e.message)
                }
            }

            // A stored skip list replaces the built-in one
            val branchEndpoint = B7.c_2.w(context)

            var skipConfig = JSONObject()
            val skipRegEx = branchEndpoint.H("skip_url_format_key")
            // A stored value that is present and not the placeholder is parsed as JSON. If parsing
            // fails, skipConfig stays an empty object with no "uri_skip_list" array, so
            // sanitizeUri then skips nothing.
            if (!TextUtils.isEmpty(skipRegEx) && "bnc_no_value" != skipRegEx) {
                try {
                    skipConfig = JSONObject(skipRegEx)
                } catch (ex: JSONException) {
                    ef.m.a(ex.message)
                }
            } else {
                skipConfig = secondary as JSONObject
            }
            uriSkipConfig = skipConfig
        }
    }
    
    // Writes the Reed-Solomon check symbols into the last ecBytes entries of toEncode
    fun generateErrorCorrection(toEncode: IntArray, ecBytes: Int) {
        // toEncode holds the data in its leading entries; the last ecBytes entries are overwritten
        // with check symbols. For example, with size 10 and ecBytes 4, entries 0..5 are data and
        // 6..9 receive the result.
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = toEncode.size - ecBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val field = primary as oe.a_2
        val generator = generatorFor(ecBytes)
        var infoCoefficients = toEncode.copyOfRange(0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        // Leading zero coefficients are dropped, and all-zero data becomes the single coefficient
        // 0.
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            infoCoefficients = if (firstNonZero == dataBytes) {
                intArrayOf(0)
            } else {
                infoCoefficients.copyOfRange(firstNonZero, dataBytes)
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        // Data polynomial shifted up by ecBytes degrees
        val dividendToEncode = IntArray(infoCoefficients.size + ecBytes)
        // The buffer is ecBytes entries longer than the data, so the trailing positions stay 0 and
        // the data sits ecBytes degrees higher.
        for (i in infoCoefficients.indices) {
            dividendToEncode[i] = field.a(infoCoefficients[i], 1)
        }
        var remainder = oe.b_2(field, dividendToEncode)
        if (field != generator.a) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generator.c()) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorCoefficients = generator.b
        val leadingTerm = generatorCoefficients[generatorCoefficients.size - 1 - generator.b()]
        if (leadingTerm == 0) {
            throw ArithmeticException()
        }
        // Computed once before the loop, because the generator and its leading term stay fixed
        // throughout the division.
        val inverseLeadingTerm = field.a[field.d - field.b[leadingTerm] - 1]
        // The quotient is built alongside the remainder but only the remainder is used
        var quotient = field.c
        // Each pass scales the generator and shifts it by the degree gap so that its leading term
        // cancels the remainder's, until the remainder's degree drops below the generator's or the
        // remainder becomes zero.
        while (remainder.b() >= generator.b() && !remainder.c()) {
            val degreeDifference = remainder.b() - generator.b()
            val remainderCoefficients = remainder.b
            val scale = field.a(remainderCoefficients[remainderCoefficients.size - 1 - remainder.b()], inverseLeadingTerm)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val generatorField = generator.a
            val term = if (scale == 0) {
                generatorField.c
            } else {
                val product = IntArray(generatorCoefficients.size + degreeDifference)
                for (i in generatorCoefficients.indices) {
                    product[i] = generatorField.a(generatorCoefficients[i], scale)
                }
                oe.b_2(generatorField, product)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial = if (scale == 0) {
                field.c
            } else {
                val monomialCoefficients = IntArray(degreeDifference + 1)
                monomialCoefficients[0] = scale
                oe.b_2(field, monomialCoefficients)
            }
            quotient = quotient.a(monomial)
            remainder = remainder.a(term)
        }
        // A remainder with fewer coefficients than ecBytes is right-aligned by zero-filling first.
        // For example, 3 coefficients with ecBytes 4 set toEncode[6] to 0 and copy into entries
        // 7..9.
        val numZeroCoefficients = ecBytes - remainder.b.size

        for (i in 0 until numZeroCoefficients) {
            toEncode[dataBytes + i] = 0
        }

       remainder.b.copyInto(
            toEncode,
            dataBytes + numZeroCoefficients
        )
    }

    // Entry d of the cached list holds the generator of degree d. A missing degree is built by
    // multiplying the previous entry by a two-term factor from field.a, accumulating the
    // coefficient products with xor. For example, with only entry 0 cached, a request for 3
    // appends entries 1, 2 and 3 and returns the last. The cache only grows.
    private fun generatorFor(ecBytes: Int): oe.b_2 {
        val field = primary as oe.a_2
        val generators = secondary as ArrayList<oe.b_2>
        // Extend the cached generators up to the requested degree
        if (ecBytes >= generators.size) {
            var lastGenerator = generators[generators.size - 1]
            for (d in generators.size..ecBytes) {
                var coefficients = intArrayOf(1, field.a[d - 1 + field.f])
                if (coefficients[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && coefficients[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    coefficients = if (firstNonZero == 2) {
                        intArrayOf(0)
                    } else {
                        coefficients.copyOfRange(firstNonZero, 2)
                    }
                }
                val lastField = lastGenerator.a
                if (lastField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                lastGenerator = if (!lastGenerator.c() && coefficients[0] != 0) {
                    val lastCoefficients = lastGenerator.b
                    val product = IntArray(lastCoefficients.size + coefficients.size - 1)
                    for (i in lastCoefficients.indices) {
                        val lastCoefficient = lastCoefficients[i]
                        for (j in coefficients.indices) {
                            product[i + j] = product[i + j] xor lastField.a(lastCoefficient, coefficients[j])
                        }
                    }
                    oe.b_2(lastField, product)
                } else {
                    lastField.c
                }
                generators.add(lastGenerator)
            }
        }
        return generators[ecBytes]
    }

    // Passes a fresh copy of the stored padding on every call, so changes made through the
    // argument do not reach the stored values used for later insets.
    override fun onApplyWindowInsets(v: View, insets: y0_2): y0_2 {
        val padding = tc.r_2()
        val pad = secondary as tc.r_2
        padding.a = pad.a
        padding.b = pad.b
        padding.c = pad.c
        padding.d = pad.d
        return (primary as tc.q_2).c(v, insets, padding)
    }

    // Valid only on mode-0 instances, whose `secondary` is the lazy service lookup; the first call
    // triggers that lookup.
    fun getInputMethodManager(): InputMethodManager {
        return (secondary as Lazy<*>).value as InputMethodManager
    }
}
