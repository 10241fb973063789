/*
 * Wraps one target object and casts it, method by method, to whatever collaborator that method
 * needs, so the constructor used decides which methods can run. It turns content items into image,
 * HTML, topics or text blocks and answers sign-in callbacks by reading and updating a shared state
 * object. It also forwards HTTP responses, balances byte strings on a stack, and keeps per-pair
 * event state in a map. The synchronized methods all lock this adapter, so map reads and writes
 * through it are serialized.
 */
package app.feature

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import app.client.UpdateClient
import app.config.DismissibilityEnabledConfig
import app.config.HeaderHeightConfig
import app.config.ItemTypeConfig
import app.config.TopicsIdsSwitchConfig
import app.content.ContentBlock
import app.content.HtmlBlock
import app.content.ImageBlock
import app.content.TextBlock
import app.content.TopicsBlock
import app.html.HtmlProcessor
import util.StringConversions
import app.refresh.RefreshTask
import app.state.Enabled
import app.storage.SessionStore
import app.sync.DataSyncManager
import app.sync.EncodedStrings
import app.tasks.TaskRunnable
import app.topic.TopicRepository
import app.updates.Subscription
import app.updates.UpdateEvent
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Item
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import com.google.android.gms.internal.measurement.Z1_2
import java.io.IOException
import java.io.StringWriter
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Locale
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

class ContentAdapter(
    val target: Any
) : O1.p_2, p.w_2, q.V, q.m, yf.g_2, rf.g_2, AuthenticationHandler, Callback {

    constructor(source: sb.l, unused: vb.h_2) : this(source as Any)

    /**
     * A null system service makes the cast throw.
     */
    constructor(context: Context) : this(context.getSystemService("notification") as NotificationManager)

    constructor(format: qi.d_2) : this(format as Any)

    /**
     * The target becomes the list from typesOf, which typeAt later indexes.
     */
    constructor(typeTable: ih.X) : this(typesOf(typeTable) as Any)

    constructor(workDatabase: WorkDatabase) : this(workDatabase as Any)

    /**
     * The kind picks the container: 10 gives the Stack for pushByteString, 17 the HashMap for get,
     * eventCount, getOrCreateState, addAll and keys, 26 the ConcurrentHashMap for onEvent; any
     * unlisted value such as 5 takes the main-looper branch.
     */
    constructor(kind: Int) : this(
        when (kind) {
            10 -> Stack<Any>()
            17 -> HashMap<Any, Any>()
            19 -> gj.b_2.d(kf.d_2::class.java)
            26 -> ConcurrentHashMap<Any, Any>()
            29 -> Ef.a_2()
            else -> Sb.d_2.u(Looper.getMainLooper())
        }
    )

    constructor(input: io.ktor.utils.io.jvm.javaio.i_2) : this(ri.h_2(input, Charsets.UTF_8))

    // Walks the handler nodes registered for the definition.
    fun notifyHandlers(definition: r5.d_2) {
        // A null head means nothing is registered for the definition; otherwise the list is
        // circular and the walk stops on returning to the head.
        val head = (target as Ef.a_2).a(definition) as Zh.q0_2?
        if (head != null) {
            var node = head.next as LockFreeLinkedListNode
            while (node != head) {
                node = node.nextNode
            }
        }
    }

    suspend fun toContentBlock(item: Item, position: Int): ContentBlock {
        // Lowercasing with Locale.ROOT makes "Image" and "IMAGE" both match "image"; a missing
        // type is null and falls to the HTML branch.
        val type = item.getExtraProperty(ItemTypeConfig.INSTANCE, null)?.lowercase(Locale.ROOT)
        val defaultHeight = 120
        return when (type) {
            "image" -> {
                val content = item.content
                ImageBlock(
                    item.id,
                    item.title,
                    if (content.length > 0) content else null,
                    item.getExtraProperty(HeaderHeightConfig.INSTANCE, null)?.toInt() ?: defaultHeight,
                    position
                )
            }
            "html" -> toHtmlBlock(item, position)
            ItemTypeConfig.TOPICS_TYPE -> {
                val id = item.id
                val title = item.title
                val content = item.content
                val imageUrl = item.imageUrl
                val ids = item.getExtraProperty(TopicsIdsSwitchConfig.INSTANCE, null)
                // For example "a, b ,c" becomes [a, b, c]; an empty property gives a one-element
                // list holding an empty string.
                val list = if (ids != null) ids.split(",").map { it.trim() } else emptyList()
                val heightValue = item.getExtraProperty(HeaderHeightConfig.INSTANCE, null)
                val height = if (heightValue != null) heightValue.toInt() else defaultHeight
                TopicsBlock(id, list, title, imageUrl, content, height, position)
            }
            "text" -> TextBlock(item.id, item.title)
            else -> toHtmlBlock(item, position)
        }
    }

    override fun a(menu: p.l, closeAll: Boolean) {
        // When the menu is a p.D_2, its z.k() receives c(false) before the close is forwarded to
        // the target's h callback, which may be absent.
        if (menu is p.D_2) {
            menu.z.k().c(false)
        }
        val callback = (target as q.j_2).h
        callback?.a(menu, closeAll)
    }

    override fun b(view: View): Boolean {
        // The next index comes from the view passed in, but the scroll is applied to the target's
        // pager, and only when its u flag is set; the result is true either way.
        val next = (view as ViewPager2).getCurrentItem() + 1
        val pager = (target as w3.l).g as ViewPager2
        if (pager.u) {
            pager.b(next, true)
        }
        return true
    }

    override fun c(i: Int) {}

    override fun getMFACode(continuation: MultiFactorAuthenticationContinuation) {
        Log.w(decryptString(""), EncodedStrings.decode(""))
    }

    override fun getAuthenticationDetails(continuation: AuthenticationContinuation, userId: String?) {
        val state = target as q.e1_2
        // Credentials come from the state's f and c fields; continueTask resumes sign-in, which
        // then ends in onSuccess or onFailure.
        continuation.setAuthenticationDetails(AuthenticationDetails(state.f as String, state.c as String))
        continuation.continueTask()
    }

    override fun authenticationChallenge(continuation: ChallengeContinuation) {
        Log.w(decryptString(""), EncodedStrings.decode(""))
    }

    override fun g(i: Int) {}

    override fun h(contentType: yf.f_2): Boolean {
        return contentType.r(target as yf.f_2)
    }

    override fun i(i: Int, f: Float) {}

    override fun onSuccess(session: CognitoUserSession, device: CognitoDevice?) {
        // The token goes into state.d and the g flag is cleared before the token is copied to the
        // SessionStore and saved under the decrypted key.
        val token = session.a.a
        val state = target as q.e1_2
        state.d = token
        (state.g as AtomicBoolean).set(false)
        val currentToken = state.d as String
        (state.e as SessionStore).token = currentToken
        val key = decryptString("")
        SessionStore.save(state.a as Context, key, currentToken)
    }

    @Synchronized
    fun addAll(persisted: ra.p_2?) {
        // A null input, a true guard check, or a throw while reading entries all leave entries
        // null, so the method returns with no change; a thrown error goes to Ja.a_2.a. The
        // getOrCreateState call relocks this same monitor, which JVM locks allow, and pairs with
        // no state skip their events.
        if (persisted == null) {
            return
        }
        var entries: Set<Map.Entry<ra.b_2, List<ra.e_2>>>? = null
        if (!Ja.a_2.b(persisted)) {
            try {
                entries = persisted.d.entries
            } catch (e: Throwable) {
                Ja.a_2.a(persisted, e)
            }
        }
        for (entry in entries ?: return) {
            val state = getOrCreateState(entry.key)
            if (state != null) {
                for (event in entry.value) {
                    state.a(event)
                }
            }
        }
    }

    override fun l(menu: p.l): Boolean {
        val presenter = target as q.j_2
        // The target's own f menu is refused; any other menu has its A.a_4 stored in B before the
        // h callback decides, with false when no callback is set.
        if (menu === presenter.f) {
            return false
        }
        presenter.B = (menu as p.D_2).A.a_4
        val callback = presenter.h
        return callback?.l(menu) ?: false
    }

    override fun log(message: String) {
        (target as gj.a_2).a(message)
    }

    // Pushes a byte string onto the stack, merging smaller neighbours into ropes so the result stays balanced.
    fun pushByteString(byteString: oh.e_2) {
        // When k() is true the string is pushed as one piece; otherwise it must be a rope, whose
        // left part f is pushed before its right part g so byte order is kept.
        if (byteString.k()) {
            val size = byteString.size()
            val depths = oh.B_2.k
            // Arrays.binarySearch needs the depth table sorted ascending; a miss returns a
            // negative value, which the next lines turn back into an index.
            var index = Arrays.binarySearch(depths, size)
            if (index < 0) {
                index++
                index = -index - 1
            }
            // Reading index + 1 throws ArrayIndexOutOfBoundsException when the size maps to the
            // table's last slot.
            val limit = depths[index + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<oh.e_2>
            // An empty stack, or a top at least as large as the limit, skips merging and the piece
            // is pushed as is.
            if (!stack.isEmpty() && stack.peek().size() < limit) {
                val smallerLimit = depths[index]
                var combined: oh.e_2 = stack.pop()
                // Popped pieces always become the left side, so concatenation keeps the original
                // order.
                while (!stack.isEmpty() && stack.peek().size() < smallerLimit) {
                    val left = stack.pop()
                    combined = oh.B_2(left, combined)
                }
                var rope = oh.B_2(combined, byteString)
                // The new rope keeps absorbing the top of the stack while that top is smaller than
                // the table length one step above the rope's own length.
                while (!stack.isEmpty()) {
                    val lengths = oh.B_2.k
                    var depthIndex = Arrays.binarySearch(lengths, rope.e)
                    if (depthIndex < 0) {
                        depthIndex++
                        depthIndex = -depthIndex - 1
                    }
                    depthIndex++
                    val nextLimit = lengths[depthIndex]
                    if (stack.peek().size() >= nextLimit) {
                        break
                    }
                    val left = stack.pop()
                    rope = oh.B_2(left, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(byteString)
        } else {
            if (byteString !is oh.B_2) {
                val typeName = byteString.javaClass.toString()
                throw IllegalArgumentException("Has a new type of ByteString been created? Found $typeName")
            }
            pushByteString(byteString.f)
            pushByteString(byteString.g)
        }
    }

    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            // The target must be ud.d_2; its four fields configure the writer context, and j()
            // runs before the flush.
            val config = target as ud.d_2
            val context = ud.e_2(writer, config.a, config.b, config.c, config.d)
            context.h(value)
            context.j()
            context.b.flush()
        } catch (e: IOException) {
            // A StringWriter does not fail; whatever was written is returned.
        }
        return writer.toString()
    }

    // Runs a refresh for every subscription interested in the event, at most once a minute each.
    fun onEvent(event: UpdateEvent) {
        // Iterating a ConcurrentHashMap's values tolerates concurrent changes without
        // ConcurrentModificationException.
        for (subscription in (target as ConcurrentHashMap<*, *>).values) {
            subscription as Subscription
            if (subscription.events.contains(event)) {
                val task = subscription.task
                // The gap must exceed 60000 ms: last run at 100000 with an event at 160000 is
                // skipped, while one at 160001 runs.
                if (System.currentTimeMillis() - task.lastRunAt > 60000L) {
                    val client = task.client as UpdateClient
                    // Without a session nothing runs and lastRunAt stays unchanged, so the next
                    // event tries again.
                    if (client.session != null) {
                        val runnable = TaskRunnable(10, task)
                        client.executor.execute(runnable)
                        // The time is stamped once the task is handed to the executor, not when it
                        // finishes.
                        task.lastRunAt = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        Log.e(decryptString(""), EncodedStrings.decode(""), exception)
        ((target as q.e1_2).g as AtomicBoolean).set(false)
        val manager = DataSyncManager.instance
        if (manager != null && exception.message?.contains(decryptString("")) == true) {
            manager.showError("Invalid credentials")
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body()
        try {
            // bytes() reads the whole body into memory; a null body makes body!! throw, which the
            // catch below rethrows after closing.
            val result = xe.g_2(response.code(), response.message(), ByteBuffer.wrap(body!!.bytes()))
            (target as jg.i_2).onSuccess(result)
        } catch (e: Throwable) {
            if (body != null) {
                try {
                    body.close()
                } catch (closeError: Throwable) {
                    // A close failure is attached to the original error so that the original error
                    // is still the one thrown.
                    e.addSuppressed(closeError)
                }
            }
            throw e
        }
        // On success the body is closed only after the target's onSuccess returns.
        body?.close()
    }

    override fun onFailure(call: Call, e: IOException) {
        // Report the underlying cause when there is one.
        val error = e.cause ?: e
        (target as jg.i_2).onError(error)
    }

    fun typeAt(index: Int): ih.Q_2 {
        // An index outside the list throws IndexOutOfBoundsException.
        return (target as List<*>)[index] as ih.Q_2
    }

    @Synchronized
    fun get(accessTokenAppIdPair: ra.b_2): ra.q_2? {
        return (target as HashMap<*, *>)[accessTokenAppIdPair] as ra.q_2?
    }

    @Synchronized
    fun eventCount(): Int {
        var count = 0
        for (state in (target as HashMap<*, *>).values) {
            state as ra.q_2
            // Each state's own lock is taken while this adapter's lock is held; states that are
            // guarded or whose read throws count as zero, so sizes 3 and a failing one total 3.
            val size = synchronized(state) {
                if (!Ja.a_2.b(state)) {
                    try {
                        state.c.size
                    } catch (e: Throwable) {
                        Ja.a_2.a(state, e)
                        0
                    }
                } else {
                    0
                }
            }
            count += size
        }
        return count
    }

    suspend fun toHtmlBlock(item: Item, position: Int): HtmlBlock {
        val id = item.id
        val title = item.title
        // Empty content skips the HTML processor, so rendered stays null.
        val content = item.content.takeIf { it.length > 0 }
        val rendered = if (content == null) {
            null
        } else {
            (target as HtmlProcessor).process(content)
        }
        val heightValue = item.getExtraProperty(HeaderHeightConfig.INSTANCE, null)
        val height = if (heightValue != null) heightValue.toInt() else 120
        // A missing or unparseable dismissibility value means not dismissible; a missing height
        // means 120.
        val dismissible = StringConversions.toBooleanOrNull(item.getExtraProperty(DismissibilityEnabledConfig.INSTANCE, null)) ?: false
        return HtmlBlock(id, height, position, title, rendered, dismissible)
    }

    fun orientation(): D.i0_2 {
        return (target as H.v_2).o
    }

    fun viewportRange(padding: nj.c_2): nj.I_2 {
        val orientation = orientation()
        val layoutInfo = target as H.v_2
        // The viewport size packs the width in the high 32 bits and the height in the low 32 bits.
        val size: Long = when (orientation.ordinal) {
            0 -> layoutInfo.c() and 0xffffffffL
            1 -> layoutInfo.c() shr 32
            else -> throw NoWhenBranchMatchedException()
        }
        val end = size.toInt() - padding.b
        return nj.I_2(padding.a, end)
    }

    @Synchronized
    fun getOrCreateState(pair: ra.b_2): ra.q_2? {
        @Suppress("UNCHECKED_CAST")
        val states = target as HashMap<ra.b_2, ra.q_2>
        // An existing state is written back unchanged; a new one is built only when identifiers
        // are available for the context, otherwise nothing is stored and null is returned.
        var state = states[pair]
        if (state == null) {
            val context = qa.t_2.a()
            val identifiers = Ea.j_2.a(context)
            if (identifiers != null) {
                state = ra.q_2(identifiers, Rc.a_2.A(context))
            }
        }
        if (state == null) {
            return null
        }
        states[pair] = state
        return state
    }

    fun visibleItems(): ArrayList<nj.G_2> {
        @Suppress("UNCHECKED_CAST")
        val items = (target as H.v_2).j as Iterable<H.l>
        // The orientation is read again for each item, so every entry is paired with the target's
        // current orientation.
        return items.mapTo(ArrayList()) { info ->
            val orientation = orientation()
            nj.G_2(info, orientation)
        }
    }

    suspend fun hasTopics(item: Item): Boolean {
        val id = item.id
        val type = TopicScreenType.BASE
        // Topics are always queried for the BASE screen type.
        val topics = (target as TopicRepository).getTopics(id, type)
        return !topics.isEmpty()
    }

    suspend fun checkEnabled(): Enabled? {
        val enabled = (target as Z1_2).y()
        // The target's y() flag maps to the Enabled object when true and to null when false.
        return if (enabled) Enabled else null
    }

    @Synchronized
    fun keys(): Set<*> {
        // The returned set is a live view of the map, so iterating it later happens outside this
        // lock.
        return (target as HashMap<*, *>).keys
    }

    companion object {
        // Decodes a string masked with alternating XOR keys, starting from the last character.
        @JvmStatic
        fun decryptString(encrypted: String): String {
            val chars = CharArray(encrypted.length)
            // Keys pair up from the end: for length 3, index 2 uses 41, index 1 uses 76 and index
            // 0 uses 41, so the first character's key depends on whether the length is odd or
            // even; an empty input returns an empty string.
            var i = encrypted.length - 1
            while (i >= 0) {
                // last char of each pair: XOR with 41
                chars[i] = (encrypted.get(i).code xor 41).toChar()
                i--
                if (i < 0) break
                // the char before it: XOR with 76
                chars[i] = (encrypted.get(i).code xor 76).toChar()
                i--
            }
            return String(chars)
        }

        // Returns the type list, marking every type from the table's first nullable index on as nullable.
        private fun typesOf(typeTable: ih.X): List<ih.Q_2> {
            var types: List<ih.Q_2> = typeTable.f
            // Only when bit 1 of e is set are types changed; otherwise the table's list is
            // returned as is.
            if ((typeTable.e and 1) == 1) {
                val nullableFrom = typeTable.g
                types = types.mapIndexed { index, type ->
                    if (index >= nullableFrom) {
                        val builder = ih.Q_2.r(type)
                        // Each rebuilt type gets bit 2 set in g and i set to true, and it must
                        // pass the a() check or building throws UninitializedMessageException.
                        builder.g = builder.g or 2
                        builder.i = true
                        val built = builder.h()
                        if (!built.a()) {
                            throw UninitializedMessageException()
                        }
                        built
                    } else {
                        type
                    }
                }
            }
            return types
        }
    }
}
