/*
 * Pairs two untyped values, `primary` and `secondary`, and reads them back through casts, so one
 * class serves many unrelated roles. Depending on the constructor, it acts as a Code 128 cost
 * table, a listener or observer that forwards to the wrapped object, a lock-guarded cookie list, a
 * concurrent per-class cache, or a share-intent builder. Each method expects the pair to have been
 * built by the matching constructor. A call made on a pair built for another role fails with a
 * ClassCastException. Several constructors swap their arguments, so the field order matters more
 * than the parameter order.
 */
package app.util2

import app.delegate.HashCombiner

import barcode.BarcodePatterns
import barcode.CodeSet
import barcode.CodeSwitch

import bytes.ByteQueue
import bytes.ByteSeq
import bytes.ByteSeqOptions

import collectionutil.CollectionSizes
import collectionutil.Joining

import config.AdsConfig

import app.sync2.AdsProvider

import database.Database
import database.SqlQuery

import dates.DateFormatter
import dates.DayFormat
import dates.TimeFormat

import dbutil.DbUtils

import dialog.DialogCompleteListener

import disposal.DisposableHandle

import fatal.FatalErrors

import functions.UnaryFunction

import http.ExecutorCall
import http.HttpCall
import http.HttpCallback
import http.HttpResponse

import json.JsonEscapes

import login.DispatchRunnable
import login.LoginRequest
import login.WebLoginHandler
import login.WebViewLoginHandler

import model.UiState

import observer.CompletionObserver

import pairs.ValuePair

import predicates.ErrorFilter

import signature.FunctionBuilder
import signature.FunctionInfo
import signature.SignatureBuilder
import signature.TypeInfo

import state.StateHolder

import tasks.TaskCompleteListener
import tasks.TaskResult
import tasks.TaskSource

import tokenstore.TokenMap

import tracking.TableListener

import typemap.TypeNameTransform

import worktoken.WorkToken

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Parcelable

import androidx.work.impl.WorkDatabase_Impl

import com.facebook.FacebookException
import com.google.android.gms.internal.measurement.B_2

import io.reactivex.rxjava3.exceptions.CompositeException

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class ObjectPair(
    val primary: Any?,
    val secondary: Any?
) : DialogCompleteListener, CompletionObserver, B_2, HttpCallback, TaskCompleteListener, CookieJar {

    companion object {
        @JvmStatic
        fun appendCode(list: ArrayList<Any>, i: Int, i2: IntArray, i3: IntArray, z: Int) {
            list.add(BarcodePatterns.patterns[i])
            if (z != 0) {
                i3[0] = i3[0] + 1
            }
            i2[0] = i2[0] + (i3[0] * i)
        }

        @JvmStatic
        fun matchesCharClass(str: String, f: CodeSet, i: Int): Boolean {
            val charAt = str[i]
            // `z` is never set to true, so every fallback branch yields false.
            var z = false
            return when (f) {
                CodeSet.A -> if (charAt == 241.toChar() || charAt == 242.toChar() || charAt == 243.toChar() || charAt == 244.toChar() || "".indexOf(
                        charAt
                    ) >= 0
                ) {
                    true
                } else z
                CodeSet.B -> if (charAt == 241.toChar() || charAt == 242.toChar() || charAt == 243.toChar() || charAt == 244.toChar() || "".indexOf(
                        charAt
                    ) >= 0
                ) {
                    true
                } else z
                CodeSet.C -> if (charAt != 241.toChar()) {
                    val i2 = i + 1
                    if (i2 < str.length && charAt in '0'..'9' && str[i2] in '0'..'9') {
                        true
                    } else z
                } else true
                else -> false
            }
        }

        @JvmStatic
        fun formatRelativeDate(b: ObjectPair, date: Date?): String {
            val timeZone = TimeZone.getDefault()
            val date2 = Date()
            val calendarInstance = Calendar.getInstance()
            calendarInstance.add(Calendar.DATE, -1)
            val time = calendarInstance.time
            val formatter1 = DayFormat.DEFAULT
            val e = b.secondary as DateFormatter
            // The input date is formatted with the default zone, but today and yesterday are
            // formatted with a null zone, so the comparison depends on how DateFormatter treats
            // null.
            val formatDateRelative2 = e.format(formatter1, date, timeZone)
            val isCurrentDay = formatDateRelative2 == e.format(formatter1, date2, null)
            val d = b.primary as Context
            val string = if (isCurrentDay) {
                d.getString(R.string.rewards_expiration_today_date_label)
            } else if (formatDateRelative2 == e.format(formatter1, time, null)) {
                d.getString(R.string.rewards_expiration_yesterday_date_label)
            } else {
                formatDateRelative2.uppercase(Locale.ROOT)
            }
            return "$string - ${e.format(TimeFormat.DEFAULT, date, timeZone)}"
        }

        @JvmStatic
        fun fromStrings(vararg list: String): ObjectPair {
            return try {
                val bArr = arrayOfNulls<ByteSeq>(list.size)
                val buffer = ByteQueue()
                for (i in list.indices) {
                    val str = list[i]
                    val h1 = JsonEscapes.REPLACEMENT_CHARS
                    // 34 is the ASCII double quote, so each entry is wrapped in quotes.
                    buffer.writeByte(34)
                    val length = str.length
                    var i2 = 0
                    for (i3 in 0 until length) {
                        val charAt = str[i3]
                        // ASCII characters use the escape table; the two line separators get their own replacement
                        val a: String? = if (charAt < '\u0080') {
                            h1[charAt.code]
                        } else if (charAt == '\u2028' || charAt == '\u2029') {
                            ""
                        } else null
                        if (a != null) {
                            // Copies the run of characters since the last escape before writing
                            // the replacement, so unescaped text is written in bulk ranges rather
                            // than char by char.
                            if (i2 < i3) {
                                buffer.writeRange(i2, i3, str)
                            }
                            buffer.writeString(a)
                            i2 = i3 + 1
                        }
                    }
                    // Flushes the tail after the last escaped character, or the whole string when
                    // nothing needed escaping.
                    if (i2 < length) {
                        buffer.writeRange(i2, length, str)
                    }
                    buffer.writeByte(34)
                    buffer.readByte()
                    bArr[i] = buffer.readBytes(buffer.size)
                }
                ObjectPair(list.clone(), ByteSeqOptions.of(*bArr))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    /**
     * Calls `C` on the stored `q_2` with the stored string and the input, then returns that same
     * `q_2` instance.
     */
    override fun W(input: com.google.android.gms.internal.measurement.n_2): com.google.firebase.messaging.q_2 {
        val e = secondary as String
        val d = primary as com.google.firebase.messaging.q_2
        d.C(e, input)
        return d
    }

    /**
     * Forwards the web dialog result, together with the stored login request, to the stored
     * WebViewLoginHandler.
     */
    override fun onDialogComplete(
        bundle: Bundle?,
        e: FacebookException?
    ) {
        val d: WebLoginHandler = primary as WebViewLoginHandler
        val e1 = secondary as LoginRequest
        d.onWebDialogComplete(e1, bundle, e)

    }

    /**
     * Does not handle the response on the calling thread. It posts a DispatchRunnable onto the
     * ExecutorCall's callback executor, which carries the response to the wrapped callback.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        (secondary as ExecutorCall).callbackExecutor.execute(
            DispatchRunnable(
                this,
                primary as HttpCallback,
                response,
                14
            )
        )
    }

    /**
     * Mirrors onResponse for failures, posting the throwable through the same executor with a
     * different tag value.
     */
    override fun onFailure(call: HttpCall, e: Throwable) {
        (secondary as ExecutorCall).callbackExecutor.execute(
            DispatchRunnable(
                this,
                primary as HttpCallback,
                e,
                15
            )
        )
    }

    /**
     * All TokenMap access in this class holds the monitor of `secondary`. The TokenMap constructor
     * supplies a fresh Object as that lock, so these reads and removals never interleave.
     */
    fun containsId(id: GenerationalWorkId): Boolean {
        synchronized(secondary!!){
            return (primary as TokenMap).tokens.containsKey(id)
        }
    }

    /**
     * Turns the stored SEND intent into a chooser. Two or more streams switch it to SEND_MULTIPLE
     * with a list extra. Exactly one stream is put as a single extra. With none, the stream extra
     * and clip data are removed and the lowest flag bit is cleared.
     */
    fun createChooserIntent(): Intent {
        val e = secondary as ArrayList<Parcelable>?
        val d = primary as Intent
        if (e != null && e.size > 1) {
            d.action = "android.intent.action.SEND_MULTIPLE"
            d.putParcelableArrayListExtra("android.intent.extra.STREAM", secondary as ArrayList<Parcelable>)
            androidx.core.app.e_2.d(d, secondary as ArrayList<Parcelable>)
        } else {
            d.action = "android.intent.action.SEND"
            val e1 = secondary as ArrayList<Parcelable>?
            if (e1 != null && e1.isNotEmpty()) {
                d.putExtra("android.intent.extra.STREAM", (secondary as ArrayList<Parcelable>)[0])
                androidx.core.app.e_2.d(d, secondary as ArrayList<Parcelable>)
            } else {
                d.removeExtra("android.intent.extra.STREAM")
                d.setClipData(null)
                d.flags = d.flags and 1.inv()
            }
        }
        return Intent.createChooser(d, null)
    }

    /**
     * Returns the minimum number of symbols needed to encode `str` from index `i` onward, starting
     * in code set `f`. Results are memoised in the `primary` cost table. The chosen switch for
     * each position is recorded in the `secondary` table. A cached value of 0 means "not yet
     * computed", so only positive costs short-circuit.
     */
    fun computeCost(str: String, f: CodeSet, i: Int) :Int{
        val v = (primary as Array<IntArray>)[f.ordinal]
        val i2 = v[i]
        if (i2 > 0) {
            return i2
        }
        var g = CodeSwitch.NONE
        val i3 = i + 1
        // At the last character there is nothing to recurse into, so only the cost of the current
        // symbol counts.
        val z = i3 >= str.length
        val fArr = arrayOf(CodeSet.A, CodeSet.B)
        var i4 = Integer.MAX_VALUE
        var i5 = 0
        while (i5 <= 1) {
            if (matchesCharClass(str, fArr[i5], i)) {
                var g2 = CodeSwitch.NONE
                val f2 = fArr[i5]
                // Staying in the current set costs 1, and switching to the other set costs 2
                // because of the extra switch symbol. For example, in A with a B-only character
                // next, the B branch costs 2 plus the rest of the string.
                val i6 = if (f != f2) {
                    val g4 = CodeSwitch.valueOf(f2.toString())
                    g2 = g4
                    2
                } else {
                    1
                }
                val computeCost = if (!z) {
                    i6 + computeCost(str, fArr[i5], i3)
                } else i6
                if (computeCost < i4) {
                    i4 = computeCost
                    g = g2
                }
                // When the current set is the other of A and B, a one-character shift is also
                // tried. It costs 2 and then continues in the current set `f`.
                if (f == fArr[(i5 + 1) % 2]) {
                    val g5 = CodeSwitch.SHIFT
                    val computeCost2 = if (!z) {
                        computeCost(str, f, i3) + 2
                    } else 2
                    if (computeCost2 < i4) {
                        g = g5
                        i4 = computeCost2
                    }
                }
            }
            i5++
        }
        val f3 = CodeSet.C
        // Code set C is tried last and wins only if strictly cheaper. On ties, the A/B choice
        // stays.
        if (matchesCharClass(str, f3, i)) {
            val i7: Int
            var g7 = CodeSwitch.NONE
            if (f != f3) {
                i7 = 2
                val g8 = CodeSwitch.C
                g7 = g8
            } else {
                i7 = 1
            }
            // a digit pair consumes two characters, FNC1 only one
            val next = i + if (str[i] != 241.toChar()) 2 else 1
            var i5 = i7
            if (next < str.length) {
                i5 += computeCost(str, f3, next)
            }
            if (i5 < i4) {
                g = g7
                i4 = i5
            }
        }
        // MAX_VALUE means no set could encode this character, so the input is rejected rather than
        // cached.
        if (i4 != Integer.MAX_VALUE) {
             (primary as Array<IntArray>)[f.ordinal][i] = i4
            (secondary as Array<Array<CodeSwitch>>)[f.ordinal][i] = g
            return i4
        }
        throw IllegalArgumentException("Bad character in input: ASCII value=${str[i].code}")
    }

    fun addMethodSignature(str: String, str2: String, block: UnaryFunction) {
        val a = (secondary as SignatureBuilder).signatures
        val builder = FunctionBuilder(this, str, str2)
        block.invoke(builder)
        val c = builder.parameters
        val arrayList = ArrayList<String>(CollectionSizes.sizeOrDefault(c, 10))
        for (pair in c as ArrayList<ValuePair>) {
            arrayList.add(pair.first as String)
        }
        val d = builder.returnType.first  as String
        val a1 = builder.functionName
        val str3 = a1+'(' + Joining.joinToString(arrayList, "", null, null, TypeNameTransform.INSTANCE, 30) + ')' +
                (if(d.length > 1)  HashCombiner.wrap(';', "", d) else d )
        val d1 = primary as String
        val str4 = "$d1.$str3"
        val objD = builder.returnType.second as TypeInfo
        val list = ArrayList<TypeInfo>(CollectionSizes.sizeOrDefault(c, 10))
        for (pair in c as ArrayList<ValuePair>) {
            list.add(pair.second as TypeInfo)
        }
        a[str4] = FunctionInfo(
            objD,
            list,
            builder.mode
        )
    }
    /**
     * Returns the cached value for `key`, creating it with the stored function on a miss. If
     * another thread stores a value between the lookup and putIfAbsent, that earlier value is
     * returned, so callers share one instance per key. The factory may still run more than once
     * under contention.
     */
    fun getOrCreate(key: Class<*>): Any? {
        val e = secondary as ConcurrentHashMap<Class<*>, Any?>
        var o = e[key]
        if (o == null) {
            o = (primary as UnaryFunction).invoke(key)
            val putIfAbsent = e.putIfAbsent(key, o)
            if (putIfAbsent != null) {
                return putIfAbsent
            }
        }
        return o
    }

    /**
     * Lists the work_spec_id of every dependency row whose prerequisite is `s`. The cursor is
     * closed and the query released in `finally`, even when reading fails.
     */
    fun getDependentWorkIds(s: String): ArrayList<String> {
        val query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        query.bindString(1, s)
        val d: Database = primary as WorkDatabase_Impl
        // Checks that the WorkDatabase call is not made from inside a suspending transaction
        // before querying.
        d.assertNotSuspendingTransaction()
        val cursor: Cursor = DbUtils.query(d, query, false)
        try {
            val arrayList = ArrayList<String>(cursor.getCount())
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            return arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Under the jar's lock, returns the cookies that match `url`. Cookies already past `expiresAt`
     * are dropped from the stored list instead of being returned. An expired cookie is removed
     * even if it would have matched.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val e = secondary as ReentrantLock
        e.lock()
        try {
            val arrayList = ArrayList<Cookie>()
            val arrayList2 = ArrayList<Cookie>()
            val d = primary as ArrayList<Cookie>
            d.forEach {cookie ->
                if (cookie.expiresAt  < System.currentTimeMillis()) {
                    arrayList2.add(cookie)
                } else if (cookie.matches(url)) {
                    arrayList.add(cookie)
                }
            }
            d.removeAll(arrayList2)
            return arrayList
        } finally {
            e.unlock()
        }

    }

    /**
     * Casts the holder's current value to UiState. A null or other value fails with a cast
     * exception.
     */
    fun getState(): UiState {
        val holder = secondary as StateHolder<*>
        return holder.getValue() as UiState
    }

    /**
     * Removes and returns the entries recorded for `workSpecId`, under the same lock as the other
     * TokenMap methods.
     */
    fun getWorkSpecs(workSpecId: String): List<Any?>? {
        synchronized(secondary!!){
            return  (primary as TokenMap).removeByWorkSpecId(workSpecId)
        }
    }

    /**
     * Removes the stored TaskSource from the registry's pending map once its task completes.
     */
    override fun onComplete(task: TaskResult) {
       ((secondary as TaskRegistry).pendingTasks as MutableMap<Any?, Any?>).remove(primary as TaskSource)

    }

    /**
     * Asks the stored ErrorFilter whether the error is acceptable. If so, the downstream observer
     * completes normally; otherwise it gets the error. If the filter itself throws, fatal errors
     * are rethrown and others are combined with the original into a CompositeException.
     */
    override fun onError(e: Throwable) {
        val d = primary as CompletionObserver
        val accepted: Boolean
        try {
            accepted = (secondary as ErrorFilter).test(e)
        } catch (th: Throwable) {
            FatalErrors.throwIfFatal(th)
            d.onError(CompositeException(e, th))
            return
        }
        if (accepted) d.onComplete() else d.onError(e)

    }

    override fun onSubscribe(disposable: DisposableHandle) {
        (primary as CompletionObserver).onSubscribe(disposable)
    }


    /**
     * Looks up the token for `id` without removing it.
     */
    fun getWorkInfo(id: GenerationalWorkId): WorkToken? {
        synchronized(secondary!!){
            return (primary as TokenMap).tokenFor(id)
        }
    }

    /**
     * Unlike getWorkInfo, this removes the token from the map while returning it.
     */
    fun getLatestWorkInfo(id: GenerationalWorkId): WorkToken? {
        synchronized(secondary!!){
            return (primary as TokenMap).remove(id)
        }
    }

    /**
     * Under the jar's lock, a cookie replaces the first stored one with the same name that also
     * matches `url`. Otherwise it is appended. For example, saving "sid" twice for the same URL
     * leaves one "sid" entry holding the newer value.
     */
    override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) {
        val e = secondary as ReentrantLock
        e.lock()
        try {
            list.forEach {cookie->
                var replaced = false
                val d = primary as ArrayList<Cookie>
                for (i in 0 until d.size) {
                    if (cookie.name == d[i].name && d[i].matches(url)) {
                        d[i] = cookie
                        replaced = true
                        break
                    }
                }
                if (!replaced) {
                    d.add(cookie)
                }
            }
        } finally {
            e.unlock()
        }
    }

    override fun onComplete() {
        (primary as CompletionObserver).onComplete()
    }

    /**
     * The Boolean only tells this overload apart; the arguments are stored in swapped order.
     */
    constructor(o: Any?, o2: Any?, z: Boolean):this(o2,o)
    constructor(e: AdsConfig, adsProvider: AdsProvider):this(adsProvider, e)

    /**
     * Pairs a factory with an empty concurrent map for getOrCreate.
     */
    constructor(d: UnaryFunction) : this(d, ConcurrentHashMap<Class<*>, Any?>())

    constructor(d: org.jsoup.parser.b_2) : this(d, org.jsoup.parser.f_2(0))

    /**
     * Pairs the map with a private Object used only as the monitor for the synchronized blocks.
     */
    constructor(d: TokenMap) : this(d, Any())

    constructor(d: Array<String>, listener: TableListener) : this(d as Any?, listener as Any?)

    constructor(e: SignatureBuilder, d: String) : this(d, e)

    /**
     * Starts a SEND intent tagged with the caller's package under both the androidx and legacy
     * support keys. It then unwraps ContextWrappers until it reaches an Activity, whose component
     * is recorded under the same pair of keys. If the chain ends at a non-wrapper first, no
     * activity extras are added.
     */
    constructor(context: Context) : this(Intent().setAction("android.intent.action.SEND"), null) {
        val intent = primary as Intent
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
        intent.addFlags(524288)
        // walk the wrapper chain to find the hosting activity, if any
        var current: Context? = context
        val activity: Activity?
        while (true) {
            if (current !is ContextWrapper) {
                activity = null
                break
            }
            if (current is Activity) {
                activity = current
                break
            }
            current = current.baseContext
        }
        if (activity != null) {
            val componentName: ComponentName? = activity.componentName
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
        }
    }

    constructor() : this(null, null)

}
