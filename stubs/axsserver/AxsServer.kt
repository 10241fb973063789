// Stand-in for the AXS services that the SDK's sign-in clients (AuthApi, LegacyTokenApi, GetTokenApi,
// LoginApi), the app's AxsRepository and the SDK's orders, refund, regions, location, events search
// and inbox clients talk to: one JDK HTTP server on a free port of this machine, holding the
// accounts of a data file (axs-accounts.json) and those created through it. It signs in an account
// with its password and refuses a wrong one, asks accounts with "mfa" for a code, issues and
// refreshes tokens, and sends verification codes that a test reads with lastCode() and verification
// mails whose link (lastMailLink()) verifies the account's email (a phone change's mail links to the
// app). From the same
// file it answers a signed-in user's orders (with their events and tickets) and inbox, donations of
// an order's refund, the locales' feature data, locations and searches of locations and events,
// and the details of an event, a venue or an artist.
package axsserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AxsServer(dataFile: File) {
    private class Account(
        val userId: String,
        val email: String,
        var password: String,
        val firstName: String?,
        val lastName: String?,
        var emailVerified: Boolean = false,
        var stalePassword: Boolean = false,
        val mfa: Boolean = false,
        val flashUsers: List<FlashUser>? = null,
        var postalCode: String? = null,
        var phone: Phone? = null,
    )

    private class Ticket(val id: String, var status: String)
    private class Order(val uniqueOrderId: String, val owner: String, val eventId: String, val tickets: List<Ticket>)
    private class Event(val id: String, val title: String, val date: String, val venueId: String, val artistIds: List<String>)
    private class Venue(val id: String, val name: String, val locationId: Long)
    private class Location(val id: Long, val name: String, val latitude: Double, val longitude: Double, val addressLine: String?)
    private class Message(val id: String, val to: String, val title: String, val createdAt: String)

    private class Data(
        val codeRequestLimit: Int,
        val accounts: List<Account>,
        val orders: List<Order>,
        val events: List<Event>,
        val venues: List<Venue>,
        val locations: List<Location>,
        val localLocationId: Long,
        val locales: Map<String, JsonObject>,
        val notifications: List<Message>,
        val bankAccounts: List<BankAccount>?,
        val covidAgreementMembers: List<Long>?,
    )

    private val gson = Gson()
    private val data = gson.fromJson(dataFile.readText(), Data::class.java)
    private val accounts = ConcurrentHashMap(data.accounts.associateBy { it.email.lowercase() })
    private val accessTokens = ConcurrentHashMap<String, Account>()
    private val refreshTokens = ConcurrentHashMap<String, Account>()
    private val loginHashes = ConcurrentHashMap<String, Account>()
    private val otpCookies = ConcurrentHashMap<String, Account>()
    private val mfaTokens = ConcurrentHashMap<String, String>()
    private val codes = ConcurrentHashMap<String, String>()
    private val codeRequests = ConcurrentHashMap<String, Int>()
    private val random = SecureRandom()
    private val inbox = ConcurrentHashMap(data.notifications.associateBy { it.id })
    private val readMessages = ConcurrentHashMap.newKeySet<String>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    /** The base URL to point the SDK's hosts at (the axs.host setting). */
    val url: String get() = "http://${server.address.hostString}:${server.address.port}/"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The last code sent to the account with [email] (a sign-in code or an email verification code). */
    fun lastCode(email: String): String? = codes[email.lowercase()]

    private fun answer(exchange: HttpExchange) {
        val route = "${exchange.requestMethod} ${exchange.requestURI.path.trimEnd('/')}"
        if (route == "GET /refunds/donations") return respond(exchange, 200, "text/html", donationsPage())
        val body = exchange.requestBody.readBytes().decodeToString().takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, JsonObject::class.java) } ?: JsonObject()
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val user = query["access_token"]?.let { accessTokens[it] }
        val (code, answer) = when (route) {
            "POST /auth/signin" -> signIn(body)
            "POST /auth/signup" -> signUp(body)
            "POST /auth/token/refresh" -> refresh(body.string("refresh_token"))
            "POST /token" -> when (body.string("grant_type")) {
                "client_credentials" -> 200 to mapOf("access_token" to UUID.randomUUID().toString())
                "refresh_token" -> refresh(body.string("refresh_token"))
                else -> 400 to mapOf("message" to "Unknown grant")
            }
            "GET /users/me/preferences" -> user?.let { 200 to mapOf("profile" to profile(it)) } ?: unauthorized()
            "PUT /users/me/preferences" -> user?.let { saveProfile(it, body, query["ost"]) } ?: unauthorized()
            "GET /users/me/verification" -> user?.let { 200 to mapOf("isVerified" to it.emailVerified) } ?: unauthorized()
            "POST /mfa/otp" -> requestCode(body.string("loginHash")?.let { loginHashes[it] } ?: user)
            "POST /mfa/otp/verify" -> verifyCode(body)
            "POST /verification/code/resend" -> resendCode(body.string("email"))
            "POST /auth/password/forgot" -> body.string("email")?.let { accounts[it.trim().lowercase()] }
                ?.let { 200 to mapOf("sent" to true) } ?: (404 to mapOf("message" to "No account with this email"))
            "GET /orders" -> user?.let { 200 to mapOf("orders" to data.orders.filter { o -> o.owner == it.email }.map(::order)) } ?: unauthorized()
            "GET /notifications" -> user?.let { 200 to inboxOf(it) } ?: unauthorized()
            "GET /regions/locales" -> locales(query["locale"])
            "GET /locations/ip" -> location(data.localLocationId.takeIf { exchange.remoteAddress.address.isLoopbackAddress })
            "POST /discovery/locations" -> searchLocations(body)
            "POST /discovery/events" -> searchEvents(body)
            "GET /transfers/pending" -> user?.let { 200 to pendingClaims(it) } ?: unauthorized()
            "POST /accounts/phone/change-email" -> sendPhoneLink(body)
            "PUT /accounts/phone" -> savePhone(query["ost"], body)
            "GET /notifications/count" -> user?.let { 200 to mapOf("unread" to unreadCount(it)) } ?: unauthorized()
            "POST /users/me/devices" -> user?.let { registerDevice(it, body) } ?: unauthorized()
            else -> byId(exchange.requestMethod, exchange.requestURI.path.trim('/').split('/'), user, body)
        }
        respond(exchange, code, "application/json", gson.toJson(answer))
    }

    private fun respond(exchange: HttpExchange, code: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=UTF-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun byId(method: String, path: List<String>, user: Account?, body: JsonObject): Pair<Int, Any> = when {
        method == "GET" && path.size == 2 && path[0] == "locations" -> location(path[1].toLongOrNull())
        method == "POST" && path.size == 3 && path[0] == "orders" && path[2] == "donation" -> donate(user, path[1], body)
        path.size >= 2 && path[0] == "notifications" -> user?.let { changeInbox(it, method, path) } ?: unauthorized()
        path.size >= 3 && path[0] == "orders" && path[2] in setOf("transfers", "listings") -> ticketAction(method, path, user, body)
        method == "GET" && path.size == 3 && path[0] == "discovery" -> discoveryDetails(path[1], path[2])
        method == "POST" && path.size == 4 && path[0] == "flash" && path[3] == "bankaccounts" -> addBankAccount(path, user, body)
        path.size >= 4 && path[0] == "flash" && path[3] == "bankaccounts" -> bankAccounts(method, path, user)
        method == "GET" && path.size == 4 && path[0] == "flash" && path[3] == "mobileid" -> mobileId(path[2].toLongOrNull(), user)
        method in setOf("PUT", "POST") && path.size == 3 && path[0] == "users" && path[2] == "password" -> changePassword(user, path[1], body)
        method == "GET" && path.size == 3 && path[0] == "verification" && path[1] == "email" -> followMailLink(path[2])
        else -> 404 to mapOf("message" to "Not found")
    }

    private fun event(id: String) = data.events.first { it.id == id }.let {
        mapOf("id" to it.id, "title" to it.title, "date" to mapOf("date" to it.date), "venueId" to it.venueId, "artistIds" to it.artistIds) +
            mapOf("venue" to data.venues.firstOrNull { v -> v.id == it.venueId }?.let { v -> discoveryDetails("venues", v.id).second }) +
            mapOf("artists" to it.artistIds.mapNotNull { a -> details.artists.firstOrNull { artist -> artist.id == a } })
    }

    private fun order(order: Order) = mapOf(
        "uniqueOrderId" to order.uniqueOrderId, "event" to event(order.eventId),
        "tickets" to order.tickets.map { mapOf("id" to it.id, "status" to it.status) },
        "transfers" to transfers.values.filter { it.orderId == order.uniqueOrderId },
    )

    // The whole order's refund goes to the charity: each ticket not used yet becomes donated, once.
    private fun donate(user: Account?, orderId: String, charity: JsonObject): Pair<Int, Any> {
        user ?: return unauthorized()
        val order = data.orders.firstOrNull { it.uniqueOrderId == orderId && it.owner == user.email }
            ?: return 404 to mapOf("message" to "Unknown order")
        val open = order.tickets.filter { it.status == "Available" }
        if (open.isEmpty() || charity.string("msg").isNullOrBlank()) return 409 to mapOf("message" to "Nothing to donate")
        open.forEach { it.status = "Donated" }
        return 200 to order(order)
    }

    // The refund's donations page (RefundApi.donationsPageUrl): one button for each charity of the data
    // file, whose tap hands that charity as JSON to the app's web view (Android.setSelectedCharity).
    private class Charities(val charities: List<JsonObject>?)

    private val charities = gson.fromJson(dataFile.readText(), Charities::class.java).charities.orEmpty()

    private fun donationsPage(): String {
        val buttons = charities.mapIndexed { i, charity ->
            "<p><button onclick=\"pick($i)\">${charity.string("name").orEmpty().replace("&", "&amp;").replace("<", "&lt;")}</button></p>"
        }
        return """<!DOCTYPE html>
            |<html><head><meta name="viewport" content="width=device-width"><title>Donate your refund</title></head><body>
            |<h1>Donate your refund</h1>
            |${buttons.joinToString("\n")}
            |<script>
            |const charities = ${gson.toJson(charities)};
            |function pick(i) { Android.setSelectedCharity(JSON.stringify(charities[i])); }
            |</script>
            |</body></html>""".trimMargin()
    }

    // A locale's data, or its language's when only another country of it is listed.
    private fun locales(locale: String?): Pair<Int, Any> {
        val language = locale?.substringBefore('-')
        val found = data.locales[locale] ?: data.locales.entries.firstOrNull { it.key.substringBefore('-') == language }?.value
        return found?.let { 200 to it } ?: (404 to mapOf("message" to "Unsupported locale"))
    }

    private fun location(id: Long?): Pair<Int, Any> =
        data.locations.firstOrNull { it.id == id }?.let { 200 to it } ?: (404 to mapOf("message" to "Unknown location"))

    // Names containing the query, nearest to the sent point first when one is sent; one page of them.
    private fun searchLocations(body: JsonObject): Pair<Int, Any> {
        val query = body.string("query").orEmpty()
        val geo = body.getAsJsonObject("geo")
        val found = data.locations.filter { it.name.contains(query, ignoreCase = true) }.let { list ->
            if (geo == null) list
            else list.sortedBy { distance(geo["latitude"].asDouble, geo["longitude"].asDouble, it.latitude, it.longitude) }
        }
        val results = body.get("results")?.asInt ?: 10
        val page = body.get("page")?.asInt ?: 1
        return 200 to mapOf("locations" to found.drop((page - 1) * results).take(results))
    }

    // An artist's or a venue's events, by date when asked, from offset, at most limit of them, with the total found.
    private fun searchEvents(body: JsonObject): Pair<Int, Any> {
        val artistId = body.string("artistId")
        val venueId = body.string("venueId")
        var found = data.events.filter { (artistId == null || artistId in it.artistIds) && (venueId == null || it.venueId == venueId) }
        if (body.getAsJsonArray("sorts")?.any { it.asString == "Date" } == true) found = found.sortedBy { it.date }
        val offset = body.get("offset")?.asInt ?: 0
        val limit = body.get("limit")?.asInt ?: 10
        return 200 to mapOf("results" to found.drop(offset).take(limit).map { event(it.id) }, "total" to found.size)
    }

    private fun inboxOf(account: Account) = mapOf(
        "notifications" to inbox.values.filter { it.to == account.email }.sortedByDescending { it.createdAt }.map {
            mapOf("id" to it.id, "title" to it.title, "createdAt" to mapOf("date" to it.createdAt), "read" to (it.id in readMessages))
        },
    )

    private fun changeInbox(account: Account, method: String, path: List<String>): Pair<Int, Any> {
        val message = inbox[path[1]]?.takeIf { it.to == account.email } ?: return 404 to mapOf("message" to "Unknown notification")
        when {
            method == "GET" && path.size == 2 -> return 200 to inboxOf(account).getValue("notifications").first { it["id"] == message.id }
            method == "PUT" && path.getOrNull(2) == "read" -> readMessages += message.id
            method == "DELETE" && path.size == 2 -> inbox.remove(message.id)
            else -> return 404 to mapOf("message" to "Not found")
        }
        return 200 to inboxOf(account)
    }

    // --- Discovery details: an event, a venue (with its place) or an artist by id, for their pages. ---
    private class VenueDetails(val id: String, val name: String, val locationId: Long, val phone: String?, val url: String?)
    private class Artist(val id: String, val name: String)
    private class Details(val venues: List<VenueDetails>, val artists: List<Artist>)

    private val details = gson.fromJson(dataFile.readText(), Details::class.java)

    private fun discoveryDetails(kind: String, id: String): Pair<Int, Any> = when (kind) {
        "events" -> data.events.firstOrNull { it.id == id }?.let { 200 to event(it.id) }
        "venues" -> details.venues.firstOrNull { it.id == id }?.let { venue ->
            val place = data.locations.firstOrNull { it.id == venue.locationId }
            200 to mapOf(
                "id" to venue.id, "name" to venue.name, "phone" to venue.phone, "url" to venue.url,
                "location" to place?.let { mapOf("latitude" to it.latitude, "longitude" to it.longitude, "addressLine" to it.addressLine) },
            )
        }
        "artists" -> details.artists.firstOrNull { it.id == id }?.let { 200 to it }
        else -> null
    } ?: (404 to mapOf("message" to "Not found"))
    // --- end of discovery details ---

    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double) =
        (lat1 - lat2) * (lat1 - lat2) + (lon1 - lon2) * (lon1 - lon2)

    private fun signIn(body: JsonObject): Pair<Int, Any> {
        val account = body.string("email")?.let { accounts[it.lowercase()] }
        if (account == null || account.password != body.string("password")) return 401 to mapOf("message" to "Wrong email or password")
        if (account.mfa && body.string("ost")?.let { otpCookies[it] } != account) {
            val loginHash = UUID.randomUUID().toString()
            loginHashes[loginHash] = account
            return 403 to mapOf("code" to 1, "message" to "A verification code is required", "loginHash" to loginHash)
        }
        if (!account.emailVerified) sendVerificationMail(account)
        return 200 to tokens(account)
    }

    private fun signUp(body: JsonObject): Pair<Int, Any> {
        val email = body.string("email")?.trim().orEmpty()
        val password = body.string("password").orEmpty()
        return when {
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> 400 to mapOf("message" to "Enter a valid email")
            password.length < 8 -> 400 to mapOf("message" to "The password needs at least 8 characters")
            body.string("firstName").isNullOrBlank() || body.string("lastName").isNullOrBlank() -> 400 to mapOf("message" to "Enter your name")
            accounts.containsKey(email.lowercase()) -> 409 to mapOf("message" to "An account with this email exists")
            else -> {
                val account = Account((2000 + accounts.size).toString(), email, password, body.string("firstName"), body.string("lastName"))
                accounts[email.lowercase()] = account
                201 to tokens(account)
            }
        }
    }

    private fun refresh(refreshToken: String?): Pair<Int, Any> {
        val account = refreshToken?.let { refreshTokens.remove(it) } ?: return 401 to mapOf("message" to "Unknown refresh token")
        return 200 to tokens(account).filterKeys { it != "user" }
    }

    private fun requestCode(account: Account?): Pair<Int, Any> {
        account ?: return unauthorized()
        val key = account.email.lowercase()
        val count = (codeRequests[key] ?: 0) + 1
        if (count > data.codeRequestLimit) return 429 to mapOf("message" to "Too many codes requested")
        codeRequests[key] = count
        codes[key] = newCode()
        val mfaToken = UUID.randomUUID().toString()
        mfaTokens[mfaToken] = key
        return 200 to mapOf("success" to true, "numberOfRequests" to count, "mfaToken" to mfaToken)
    }

    private fun verifyCode(body: JsonObject): Pair<Int, Any> {
        val key = body.string("mfaToken")?.let { mfaTokens[it] } ?: return unauthorized()
        if (codes[key] == null || codes[key] != body.string("code")) return 400 to mapOf("message" to "Wrong code")
        codes.remove(key)
        codeRequests.remove(key)
        val cookie = UUID.randomUUID().toString()
        otpCookies[cookie] = accounts.getValue(key)
        return 200 to mapOf("success" to true, "otpToken" to cookie)
    }

    // A ticket email's code: each call sends a new one until the limit, then tells that none may be sent.
    private fun resendCode(email: String?): Pair<Int, Any> {
        val key = email?.lowercase()?.takeIf { accounts.containsKey(it) } ?: return 404 to mapOf("message" to "Unknown email")
        val count = (codeRequests[key] ?: 0) + 1
        if (count > data.codeRequestLimit) return 200 to mapOf("allowed" to false)
        codeRequests[key] = count
        codes[key] = newCode()
        sendVerificationMail(accounts.getValue(key))
        return 200 to mapOf("allowed" to true)
    }

    private fun tokens(account: Account): Map<String, Any> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = account
        refreshTokens[refresh] = account
        return mapOf("access_token" to access, "refresh_token" to refresh, "user" to authResponse(account))
    }

    private fun authResponse(account: Account) = mapOf(
        "userId" to account.userId, "email" to account.email, "firstName" to account.firstName, "lastName" to account.lastName,
        "emailVerified" to account.emailVerified, "stalePassword" to account.stalePassword, "deviceVerified" to true,
    )

    private fun profile(account: Account) = mapOf(
        "id" to account.userId, "firstName" to account.firstName, "lastName" to account.lastName, "email" to account.email,
        "linkedFlashUsers" to account.flashUsers.orEmpty(),
    ) + (account.postalCode?.let { mapOf("location" to mapOf("postalCode" to it)) } ?: emptyMap()) +
        (account.phone?.let { mapOf("phone" to it) } ?: emptyMap())

    private fun newCode() = (100000 + random.nextInt(900000)).toString()

    private fun unauthorized() = 401 to mapOf("message" to "Sign in first")

    private fun JsonObject.string(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString

    // ---- Transfers and resale listings of an order's tickets (the SDK's TransfersApi and ResaleApi) ----
    // A transfer or a listing takes Available tickets of the user's own order; recalling the transfer or
    // deleting the listing makes them Available again.
    private class Transfer(val transferActionId: String, val orderId: String, val ticketIds: List<String>, val firstName: String, val lastName: String, val email: String?, val phone: String?)
    private class Listing(val id: String, val orderId: String, val ticketIds: List<String>, var price: Double)

    private val transfers = ConcurrentHashMap<String, Transfer>()
    private val listings = ConcurrentHashMap<String, Listing>()

    private fun ticketAction(method: String, path: List<String>, user: Account?, body: JsonObject): Pair<Int, Any> {
        user ?: return unauthorized()
        val order = data.orders.firstOrNull { it.uniqueOrderId == path[1] && it.owner == user.email }
            ?: return 404 to mapOf("message" to "Unknown order")
        val transfer = path[2] == "transfers"
        val id = path.getOrNull(3)
        return when {
            method == "GET" && id == null -> 200 to if (transfer) transfers.values.filter { it.orderId == order.uniqueOrderId }
                else listings.values.filter { it.orderId == order.uniqueOrderId }
            method == "POST" && id == null -> {
                val ids = body.getAsJsonArray("ticketIds")?.map { it.asString }.orEmpty()
                val tickets = order.tickets.filter { it.id in ids }
                if (tickets.isEmpty() || tickets.size != ids.size || tickets.any { it.status != "Available" }) {
                    return 409 to mapOf("message" to "These tickets can't be sent or sold")
                }
                if (transfer) {
                    val to = body.getAsJsonObject("recipient") ?: JsonObject()
                    val email = to.string("email")?.takeIf { it.isNotBlank() }
                    val phone = to.getAsJsonObject("phone")?.let { "+" + it["countryCode"].asInt + it.string("number") }
                    if (to.string("firstName").isNullOrBlank() || (email == null && phone == null)) return 400 to mapOf("message" to "Enter the recipient")
                    tickets.forEach { it.status = "TransferPending" }
                    val made = Transfer(UUID.randomUUID().toString(), order.uniqueOrderId, ids, to.string("firstName")!!, to.string("lastName").orEmpty(), email, phone)
                    transfers[made.transferActionId] = made
                    200 to made
                } else {
                    val price = body.get("price")?.asDouble ?: 0.0
                    if (price <= 0) return 400 to mapOf("message" to "Enter a price")
                    tickets.forEach { it.status = "Listed" }
                    val made = Listing(UUID.randomUUID().toString(), order.uniqueOrderId, ids, price)
                    listings[made.id] = made
                    200 to made
                }
            }
            transfer && method == "DELETE" -> transfers[id]?.takeIf { it.orderId == order.uniqueOrderId }?.let { recalled ->
                transfers.remove(recalled.transferActionId)
                order.tickets.filter { it.id in recalled.ticketIds }.forEach { it.status = "Available" }
                200 to order(order)
            } ?: (404 to mapOf("message" to "Unknown transfer"))
            !transfer && (method == "PUT" || method == "DELETE") -> listings[id]?.takeIf { it.orderId == order.uniqueOrderId }?.let { listing ->
                if (method == "PUT") {
                    val price = body.get("price")?.asDouble ?: 0.0
                    if (price <= 0) return 400 to mapOf("message" to "Enter a price")
                    listing.price = price
                    return 200 to listing
                }
                listings.remove(listing.id)
                order.tickets.filter { it.id in listing.ticketIds }.forEach { it.status = "Available" }
                200 to order(order)
            } ?: (404 to mapOf("message" to "Unknown listing"))
            else -> 404 to mapOf("message" to "Not found")
        }
    }

    // --- Profile changes (account settings): the postal code sent is kept on the account; an
    // empty one clears it. An account with "mfa" changes only with the cookie of a passed code.
    private fun saveProfile(account: Account, body: JsonObject, otpCookie: String?): Pair<Int, Any> {
        if (account.mfa && otpCookie?.let { otpCookies[it] } != account) return 403 to mapOf("message" to "A verification code is required")
        val location = body.getAsJsonObject("location")
        if (location != null) account.postalCode = location.get("postalCode")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
        return 200 to mapOf("profile" to profile(account))
    }

    // --- Bank accounts (account settings): a signed-in user's Flash users' payout accounts, listed
    // and deleted; only the user's own Flash members are answered.
    private class FlashUser(val regionId: Int, val email: String?, val memberId: Long)
    private class BankAccount(val memberId: Long, val id: String)

    private val bankAccountsOf = ConcurrentHashMap<Long, MutableList<String>>().apply {
        data.bankAccounts.orEmpty().forEach { getOrPut(it.memberId) { mutableListOf() } += it.id }
    }

    private fun bankAccounts(method: String, path: List<String>, user: Account?): Pair<Int, Any> {
        user ?: return unauthorized()
        val memberId = path[2].toLongOrNull()?.takeIf { id -> user.flashUsers.orEmpty().any { it.memberId == id } }
            ?: return 404 to mapOf("message" to "Unknown Flash user")
        val accounts = bankAccountsOf.getOrPut(memberId) { mutableListOf() }
        val id = path.getOrNull(4)
        return synchronized(accounts) {
            when {
                method == "GET" && id == null -> 200 to mapOf("bankAccounts" to accounts.map(::bankAccount))
                method == "DELETE" && id != null && accounts.remove(id) -> 200 to mapOf("bankAccounts" to accounts.map(::bankAccount))
                method == "DELETE" -> 404 to mapOf("message" to "Unknown bank account")
                else -> 404 to mapOf("message" to "Not found")
            }
        }
    }

    // --- Your events: transfers sent to the user (by their email) whose tickets are still pending, and
    // a Flash member's mobile ID barcode: the member id and the current 30-second window, so it changes
    // over time; members listed in covidAgreementMembers are asked for the covid agreement.
    private fun pendingClaims(user: Account) = transfers.values.filter { it.email.equals(user.email, ignoreCase = true) }.mapNotNull { transfer ->
        val order = data.orders.first { it.uniqueOrderId == transfer.orderId }
        val pending = order.tickets.filter { it.id in transfer.ticketIds && it.status == "TransferPending" }
        val sender = accounts[order.owner.lowercase()]
        pending.takeIf { it.isNotEmpty() }?.let {
            mapOf("transferActionId" to transfer.transferActionId, "ticketIds" to it.map { t -> t.id }, "senderFirstName" to sender?.firstName,
                "senderLastName" to sender?.lastName, "eventTitle" to data.events.first { e -> e.id == order.eventId }.title)
        }
    }

    private fun mobileId(memberId: Long?, user: Account?): Pair<Int, Any> {
        user ?: return unauthorized()
        val member = user.flashUsers.orEmpty().firstOrNull { it.memberId == memberId } ?: return 404 to mapOf("message" to "Unknown Flash user")
        val window = System.currentTimeMillis() / 30_000
        return 200 to mapOf("barcode" to "${member.memberId}-$window", "covidAgreementRequired" to (member.memberId in data.covidAgreementMembers.orEmpty()))
    }

    // A US payout account added to the user's own Flash member: a named holder and US state, a
    // 9-digit routing number, a 4 to 17-digit account number, Checking or Savings, a bank name.
    private val bankAccountDetails = ConcurrentHashMap<String, Map<String, String>>()

    private fun bankAccount(id: String) = mapOf("id" to id) + bankAccountDetails[id].orEmpty()

    private fun addBankAccount(path: List<String>, user: Account?, body: JsonObject): Pair<Int, Any> {
        user ?: return unauthorized()
        val memberId = path[2].toLongOrNull()?.takeIf { id -> user.flashUsers.orEmpty().any { it.memberId == id && it.regionId == 1 } }
            ?: return 404 to mapOf("message" to "Unknown US Flash user")
        val fields = listOf("holderName", "state", "routingNumber", "accountNumber", "type", "bankName").associateWith { body.string(it)?.trim().orEmpty() }
        when {
            fields.getValue("holderName").isEmpty() || fields.getValue("bankName").isEmpty() -> return 400 to mapOf("message" to "Enter the holder and the bank")
            fields.getValue("state").length != 2 -> return 400 to mapOf("message" to "Enter the holder's US state")
            !Regex("\\d{9}").matches(fields.getValue("routingNumber")) -> return 400 to mapOf("message" to "Enter a 9-digit routing number")
            !Regex("\\d{4,17}").matches(fields.getValue("accountNumber")) -> return 400 to mapOf("message" to "Enter the account number")
            fields.getValue("type") !in setOf("Checking", "Savings") -> return 400 to mapOf("message" to "Choose Checking or Savings")
        }
        val accounts = bankAccountsOf.getOrPut(memberId) { mutableListOf() }
        return synchronized(accounts) {
            val id = "BA-" + (data.bankAccounts.orEmpty().size + bankAccountDetails.size + 1)
            bankAccountDetails[id] = mapOf("bankName" to fields.getValue("bankName"), "type" to fields.getValue("type"))
            accounts += id
            200 to mapOf("bankAccounts" to accounts.map(::bankAccount))
        }
    }

    // --- Passwords (account settings): the signed-in user's own password is replaced (PUT) or set
    // (POST) by one that meets the sign-up rule and is not the current one; sign-ins then take it.
    private fun changePassword(user: Account?, userId: String, body: JsonObject): Pair<Int, Any> {
        user ?: return unauthorized()
        if (user.userId != userId) return 403 to mapOf("message" to "Not your account")
        val password = body.string("password").orEmpty()
        return when {
            password.length < 8 -> 400 to mapOf("message" to "The password needs at least 8 characters")
            password == user.password -> 400 to mapOf("message" to "Choose a password you don't use now")
            else -> {
                user.password = password
                user.stalePassword = false
                200 to emptyMap<String, Any>()
            }
        }
    }

    // --- Verification mails: an account whose email is not verified is mailed a link as it signs in,
    // and again with each code resend; following a mail's link (GET /verification/email/{token})
    // marks the email verified.
    private val mailLinks = ConcurrentHashMap<String, String>()
    private val mailTokens = ConcurrentHashMap<String, Account>()

    /** The link in the last mail sent to the account with [email] (a verification or a phone change mail). */
    fun lastMailLink(email: String): String? = mailLinks[email.lowercase()]

    private fun sendVerificationMail(account: Account) {
        val token = UUID.randomUUID().toString()
        mailTokens[token] = account
        mailLinks[account.email.lowercase()] = "${url}verification/email/$token"
    }

    private fun followMailLink(token: String): Pair<Int, Any> {
        val account = mailTokens[token] ?: return 404 to mapOf("message" to "Unknown link")
        account.emailVerified = true
        return 200 to mapOf("email" to account.email, "verified" to true)
    }

    // --- Phone numbers (account settings): asking to change an account's number emails the account
    // a link to the app (synotec://account/phone?ost=cookie, read with lastMailLink) whose cookie lets
    // one new number be saved; the cookie of a passed code does as well. A number another account has
    // is refused.
    private class Phone(val id: String, val countryCode: Int, val number: String)

    private val phoneCookies = ConcurrentHashMap<String, Account>()
    private val phoneEmails = ConcurrentHashMap<String, Int>()

    private fun sendPhoneLink(body: JsonObject): Pair<Int, Any> {
        val number = body.string("phoneNumber")
        val countryCode = body.get("countryCode")?.asInt
        val account = accounts.values.firstOrNull { it.phone?.number == number && it.phone?.countryCode == countryCode }
            ?: return 404 to mapOf("message" to "No account has this number")
        val key = account.email.lowercase()
        val attempts = (phoneEmails[key] ?: 0) + 1
        if (attempts > data.codeRequestLimit) return 429 to mapOf("message" to "Too many emails requested")
        phoneEmails[key] = attempts
        val cookie = UUID.randomUUID().toString()
        phoneCookies[cookie] = account
        mailLinks[key] = "synotec://account/phone?ost=$cookie"
        return 200 to mapOf("attempts" to attempts)
    }

    private fun savePhone(cookie: String?, body: JsonObject): Pair<Int, Any> {
        val account = cookie?.let { phoneCookies[it] ?: otpCookies[it] } ?: return 403 to mapOf("message" to "Confirm the change first")
        val number = body.string("number").orEmpty()
        val countryCode = body.get("countryCode")?.asInt ?: return 400 to mapOf("message" to "Enter the country code")
        if (!Regex("\\d{6,15}").matches(number)) return 400 to mapOf("message" to "Enter a valid phone number")
        if (accounts.values.any { it !== account && it.phone?.number == number && it.phone?.countryCode == countryCode }) {
            return 409 to mapOf("message" to "Another account has this number")
        }
        val phone = Phone(account.phone?.id ?: UUID.randomUUID().toString(), countryCode, number)
        account.phone = phone
        phoneCookies.remove(cookie)
        return 200 to mapOf("details" to mapOf("mfaId" to phone.id, "countryCode" to countryCode, "number" to number))
    }

    // --- Notifications plugin: the unread count of the user's inbox, and push tokens, each kept for
    // the user who registered it last (a device has one user).
    private val pushTokens = ConcurrentHashMap<String, String>()

    /** The push tokens registered for the account with [email]. */
    fun pushTokens(email: String): List<String> = pushTokens.filterValues { it == email.lowercase() }.keys.sorted()

    private fun unreadCount(account: Account) = inbox.values.count { it.to == account.email && it.id !in readMessages }

    private fun registerDevice(account: Account, body: JsonObject): Pair<Int, Any> {
        val token = body.string("token")?.takeIf { it.isNotBlank() } ?: return 400 to mapOf("message" to "No push token")
        if (body.string("platform") !in setOf("android", "ios")) return 400 to mapOf("message" to "Unknown platform")
        pushTokens[token] = account.email.lowercase()
        return 200 to mapOf("token" to token, "appId" to body.string("appId"))
    }
}
