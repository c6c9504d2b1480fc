// Stands for the app's backend (REST API host, cloud-storage API host, pre-signed blob storage and the
// OAuth sign-in pages): an in-memory replacement on a loopback port that keeps what the app sends
// and answers from it. Sign-in is a plain stand-in that accepts the accounts it is started with. Given an MQTT
// broker, it publishes there the real-time events its operations cause (item updates; share created, accepted,
// rejected, removed, permission changed; identity updated).
package com.quarolia.stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors

/** An account the sign-in stand-in accepts; [organization] makes it a business user of that organization. */
data class Account(
    val email: String,
    val id: Int = 1,
    val uuid: String = UUID.randomUUID().toString(),
    val organization: String? = null,
    val organizationRole: String = "owner",
    val subscription: String = "free",
    val quotaBytes: Long = 5L shl 30,
)

class StubServer private constructor(
    private val accounts: List<Account>,
    private val mqttBroker: String,
    private val plans: List<JsonObject>,
) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    /** Per-account state. */
    private inner class User(val account: Account) {
        val identities = mutableListOf<JsonObject>()
        val keychains = mutableListOf<JsonObject>()          // legacy (v1) keychains, as older apps made them
        val kv = LinkedHashMap<String, String>()
        val devices = LinkedHashMap<String, JsonObject>()
        val biometricSessions = LinkedHashMap<String, JsonObject>()
        var notificationToken: JsonObject? = null
        val invites = mutableListOf<JsonObject>()
        var organization: String? = account.organization
        val salt: String = Base64.getUrlEncoder().encodeToString(UUID.randomUUID().toString().toByteArray())
        val createdAt = now()
    }

    /** An item, its keys by identity key id, its pending (e-mail) shares and earlier versions. */
    private class Item(var json: JsonObject, val owner: String) {
        val keys = LinkedHashMap<String, JsonObject>()
        val pending = mutableListOf<JsonObject>()
        val versions = mutableListOf<JsonObject>()
    }

    private class Blob(val bytes: ByteArray, val owner: String, val lockerId: String)
    private class Upload(val owner: String, val lockerId: String, val parts: Int) {
        val data = sortedMapOf<Int, ByteArray>()
    }

    /**
     * All of the server's state lives in these maps and the per-account objects for as long as the
     * process runs, and it is gone once the process ends. Nothing is written to disk, unlike a
     * backend that keeps its data.
     */
    private val users = accounts.associate { it.email to User(it) }
    private val attempts = HashMap<String, String>()          // attempt -> redirect URI
    private val codes = HashMap<String, String>()             // code -> email
    private val tokens = HashMap<String, String>()            // bearer token -> email
    private val renewTokens = HashMap<String, String>()       // renew token -> email
    private val items = LinkedHashMap<String, Item>()
    private val blobs = HashMap<String, Blob>()
    private val uploads = HashMap<String, Upload>()
    private val links = mutableListOf<JsonObject>()          // temporary users' links
    private val payments = mutableListOf<JsonObject>()
    private val orgSettings = HashMap<String, JsonObject>()
    private val orgKeys = HashMap<String, JsonObject>()       // organization -> its keys, as the admin set them up
    private val lock = Any()

    // ---- router ----
    private class Call(
        val ex: HttpExchange, val path: List<String>, val query: Map<String, List<String>>, val body: ByteArray,
    ) {
        var user: String = ""
        val json: JsonElement by lazy { if (body.isEmpty()) JsonNull else Json.parseToJsonElement(body.decodeToString()) }
        fun q(name: String) = query[name]?.firstOrNull()
    }

    private class Reply(val status: Int, val body: ByteArray = ByteArray(0), val headers: Map<String, String> = emptyMap())
    private class Route(val methods: Set<String>, val pattern: List<String>, val public: Boolean, val handle: (Call, Map<String, String>) -> Reply)

    private val routes = mutableListOf<Route>()
    private fun on(methods: String, path: String, public: Boolean = false, handle: (Call, Map<String, String>) -> Reply) {
        routes += Route(methods.split("|").toSet(), path.split("/"), public, handle)
    }

    private fun ok(e: JsonElement? = null) = Reply(200, (e ?: JsonObject(emptyMap())).toString().toByteArray(), mapOf("Content-Type" to "application/json"))
    private fun error(status: Int, message: String) = Reply(status, obj("message" to message, "code" to status).toString().toByteArray(), mapOf("Content-Type" to "application/json"))

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.rawPath.trim('/').split("/").map { URLDecoder.decode(it, "UTF-8") }
            val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.map {
                val (k, v) = (it.split("=", limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }.groupBy({ it.first }, { it.second })
            val call = Call(ex, path, query, ex.requestBody.readBytes())
            // The route with the fewest {params} wins (items/shares before items/{id}).
            val match = routes.mapNotNull { r ->
                if (ex.requestMethod !in r.methods || r.pattern.size != path.size) return@mapNotNull null
                val params = HashMap<String, String>()
                for (i in path.indices) {
                    val p = r.pattern[i]
                    if (p.startsWith("{")) params[p.trim('{', '}')] = path[i] else if (p != path[i]) return@mapNotNull null
                }
                r to params
            }.minByOrNull { it.second.size }
            synchronized(lock) {
                when {
                    match == null -> error(404, "no endpoint ${ex.requestMethod} /${path.joinToString("/")}")
                    !match.first.public && bearer(ex)?.let { tokens[it] }?.also { call.user = it } == null -> error(401, "unauthorized")
                    else -> match.first.handle(call, match.second)
                }
            }
        } catch (e: NoSuchElementException) {
            error(404, e.message ?: "not found")
        } catch (e: Exception) {
            error(400, e.toString())
        }
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        ex.close()
    }

    private fun bearer(ex: HttpExchange): String? =
        ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.removePrefix("token:")?.trim()

    private val Call.me get() = users.getValue(user)

    init {
        signIn(); identitiesAndItems(); storage(); sharing(); account(); cloudStorage()
        http.createContext("/") { handle(it) }
        http.executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
        http.start()
    }

    fun stop() {
        http.stop(0)
        publisher?.runCatching { disconnectForcibly(0, 1000); close() }
    }

    // ---- real-time channel ----
    private var publisher: MqttAsyncClient? = null

    /** Publishes [type] on [topic] to the MQTT broker given at start (none given: nothing), as the app's MQTTClientImpl parses it. */
    private fun event(topic: String, type: String, attributes: JsonObject) = runCatching {
        if (mqttBroker.isEmpty()) return@runCatching
        val client = publisher ?: MqttAsyncClient(mqttBroker, "stub-server-" + UUID.randomUUID(), MemoryPersistence()).also {
            it.connect(MqttConnectOptions()).waitForCompletion(5000)
            publisher = it
        }
        val payload = obj("message" to obj("data" to obj("event" to obj("type" to type, "attributes" to attributes),
            "metadata" to obj("messageId" to UUID.randomUUID().toString()))))
        client.publish(topic, MqttMessage(payload.toString().toByteArray()).apply { qos = 1 })
    }

    // ---- sign-in stand-in ----
    private fun signIn() {
        // The login request names the redirect pages; the form, when fetched, sends the browser to the
        // login-success page with an exchange token, which v2/users/oauth/token exchanges for a bearer token
        // (the app reads a `code` on that page as a failure code).
        on("POST", "v1/users/oauth/login", public = true) { c, _ ->
            val req = c.json as? JsonObject ?: JsonObject(emptyMap())
            val strings = req.entries.filter { it.value is JsonPrimitive && (it.value as JsonPrimitive).isString }
            val redirect = listOf("redirect_uri", "login_success_redirect", "success_redirect").firstNotNullOfOrNull { req[it].str() }
                ?: strings.firstOrNull { "success" in it.key && "signup" !in it.key }?.value.str()
                ?: strings.firstOrNull { "redirect" in it.key }?.value.str() ?: ""
            val attempt = UUID.randomUUID().toString()
            attempts[attempt] = redirect
            ok(obj("attempt" to attempt, "redirect_uri" to "${baseUrl}oauth/form/$attempt"))
        }
        // The page asks for no password and shows no form. It signs in the account named by the
        // email query parameter (or the first account) and redirects at once; an unknown email
        // gets 403. A real OAuth sign-in page would first check the user's credentials.
        on("GET", "oauth/form/{attempt}", public = true) { c, p ->
            val redirect = c.q("redirect_uri") ?: attempts[p["attempt"]] ?: throw NoSuchElementException("no login attempt")
            val email = c.q("email") ?: accounts.first().email
            if (email !in users) return@on error(403, "unknown account")
            val code = UUID.randomUUID().toString()
            codes[code] = email
            val sep = if ('?' in redirect) '&' else '?'
            Reply(302, headers = mapOf("Location" to "$redirect${sep}exchangeToken=$code"))
        }
        on("POST", "v2/users/oauth/token", public = true) { c, _ ->
            // The code (or a renew token) is found among the request's values, whatever their names.
            val values = strings(c.json)
            val email = values.firstNotNullOfOrNull { codes.remove(it) ?: renewTokens.remove(it) }
                ?: return@on error(401, "invalid code")
            ok(issueToken(email))
        }
        on("POST", "v1/users/oauth/logout", public = true) { c, _ ->
            bearer(c.ex)?.let { tokens.remove(it) }
            ok()
        }
        // With a session token: that token; with a renew token: a new session token (the renew token stays).
        on("GET", "v1/users/tokens/self", public = true) { c, _ ->
            val bearer = bearer(c.ex) ?: return@on error(401, "unauthorized")
            tokens[bearer]?.let { email ->
                return@on ok(tokenJson(bearer, renewTokens.entries.firstOrNull { it.value == email }?.key ?: ""))
            }
            val email = renewTokens[bearer] ?: return@on error(401, "unauthorized")
            val token = UUID.randomUUID().toString()
            tokens[token] = email
            ok(tokenJson(token, bearer))
        }
        on("POST", "v1/users/actions") { _, _ -> ok() }
        on("POST", "v1/users/oauth/tokens/trusted") { c, _ -> ok(obj("token" to UUID.randomUUID().toString(), "owner_id" to c.me.account.uuid)) }
        on("GET", "v1/users/oauth/mfa/status") { _, _ -> ok(obj("enabled" to false)) }
    }

    /** Ends every session token, as when they expire; renew tokens stay valid unless [renewTokensToo]. */
    fun expireSessions(renewTokensToo: Boolean = false) = synchronized(lock) { tokens.clear(); if (renewTokensToo) renewTokens.clear() }

    private fun issueToken(email: String): JsonObject {
        val token = UUID.randomUUID().toString()
        val renew = UUID.randomUUID().toString()
        tokens[token] = email
        renewTokens[renew] = email
        return tokenJson(token, renew)
    }

    /**
     * The expiry times are only reported and no route reads them back. A session token stays valid
     * until logout or expireSessions, and a renew token until it is spent at v2/users/oauth/token
     * or cleared by expireSessions(true).
     */
    private fun tokenJson(token: String, renew: String) = obj(
        "token" to token, "expires_at" to Instant.now().plusSeconds(3600).toString(),
        "renew_token" to renew, "renew_expires_at" to Instant.now().plusSeconds(30L * 86400).toString(),
    )

    // ---- account: user, services, organization, invites, devices, biometrics, notifications, plans ----
    private fun account() {
        on("GET", "v2/users/current") { c, _ -> ok(currentUser(c.me)) }
        on("GET", "v1/users/self") { c, _ -> ok(currentUser(c.me)) }
        on("GET", "v1/users/services") { c, _ ->
            // A paid subscription, or membership of an organization, is an active service; a free account has none.
            val active = c.me.account.subscription != "free" || c.me.organization != null
            ok(JsonArray(listOfNotNull(obj("expires_at" to null, "active" to active, "subscription_type" to c.me.account.subscription).takeIf { active })))
        }
        on("GET", "v1/organizations/self/users") { c, _ ->
            val org = c.me.organization ?: return@on ok(JsonArray(emptyList()))
            ok(JsonArray(users.values.filter { it.organization == org }.map { orgUser(it) }))
        }
        on("GET", "v1/ecp/settings") { c, _ -> ok(settingsOf(c.q("organization_uuid") ?: c.me.organization ?: "")) }
        on("POST", "v1/ecp/invites/accept") { c, _ ->
            val invite = findInvite(c) ?: return@on error(404, "no invite")
            c.me.invites.remove(invite); c.me.organization = invite["organization_uuid"].str(); ok()
        }
        on("POST", "v1/ecp/invites/decline") { c, _ ->
            val invite = findInvite(c) ?: return@on error(404, "no invite")
            c.me.invites.remove(invite); ok()
        }
        on("PUT|PATCH", "v1/users/self/devices/{id}") { c, p ->
            c.me.devices[p.getValue("id")] = (c.json as JsonObject) + ("device_id" to JsonPrimitive(p["id"])); ok()
        }
        on("GET", "v1/users/self/biometric-sessions") { c, _ -> ok(obj("sessions" to JsonArray(c.me.biometricSessions.values.toList()))) }
        // The phone's answer to a pending session: the identity's private key sealed to the session's public key.
        on("PUT|PATCH", "v1/users/self/biometric-sessions/{id}") { c, p ->
            val id = p.getValue("id")
            val session = c.me.biometricSessions[id] ?: return@on error(404, "no session")
            c.me.biometricSessions[id] = session + (c.json as JsonObject)
            ok()
        }
        on("DELETE", "v1/users/self/biometric-sessions/{id}") { c, p ->
            c.me.biometricSessions.remove(p["id"]) ?: return@on error(404, "no session"); ok()
        }
        on("POST", "v1/notifications/tokens") { c, _ ->
            val t = obj("endpoint" to mqttBroker, "username" to ((c.json as JsonObject)["device_uuid"].str() ?: c.me.account.uuid),
                "password" to UUID.randomUUID().toString())
            c.me.notificationToken = t; ok(t)
        }
        on("POST", "v1/notifications/tokens/revoke") { c, _ -> c.me.notificationToken = null; ok() }
        on("GET", "{version}/plans") { c, _ ->
            val platform = c.q("platform")
            ok(JsonArray(plans.filter { platform == null || it["platform"].str() in listOf(null, platform) }))
        }
        on("POST", "{version}/payments") { c, _ ->
            val p = obj("id" to payments.size + 1, "status" to "pending", "payment_errors" to JsonArray(emptyList()))
            payments += p + ("request" to c.json) + ("user" to JsonPrimitive(c.user))
            ok(obj("payment" to p))
        }
    }

    private fun findInvite(c: Call): JsonObject? {
        val values = strings(c.json)
        return c.me.invites.firstOrNull { inv -> inv.values.any { it.str() in values } }
    }

    /** While set, the storage refuses pre-signed part uploads with this status (503: unavailable); null again, it takes them. */
    @Volatile var blobUploadStatus: Int? = null

    /** The stored (encrypted) bytes of an uploaded object, as the blob URL serves them; changes to the array show there. */
    fun blobBytes(objectId: String): ByteArray = synchronized(lock) { blobs.getValue(objectId).bytes }

    /** The purchases sent to confirm (POST payments): each one's request body. */
    fun paymentRequests(): List<JsonElement?> = synchronized(lock) { payments.map { it["request"] } }

    /** Opens a pending biometric session for an account (a web vault asking this phone to approve its login, with the
     *  public key it wants the identity's private key sealed to), open until [expiresAt]; returns its id. */
    fun requestBiometricSession(email: String, publicKey: String = "", expiresAt: Instant = Instant.now().plusSeconds(120)): String =
        synchronized(lock) {
            val id = UUID.randomUUID().toString()
            val user = users.getValue(email)
            user.biometricSessions[id] = obj("id" to id, "public_key" to publicKey,
                "identity" to (user.identities.lastOrNull()?.get("identity_id").str() ?: ""), "expires_at" to expiresAt.toString())
            id
        }

    /** A biometric session as the server holds it (with the phone's answer once given), or null when there is none. */
    fun biometricSession(email: String, id: String): JsonObject? = synchronized(lock) { users.getValue(email).biometricSessions[id] }

    /** The real-time channel's credentials the app last opted in for, null once revoked (or never asked). */
    fun notificationToken(email: String): JsonObject? = synchronized(lock) { users.getValue(email).notificationToken }

    /** Sets one of an account's stored values (storage/kv), as another of its devices would. */
    fun setStorageValue(email: String, key: String, value: String) = synchronized(lock) { users.getValue(email).kv[key] = value }

    /** An account's devices as the app last reported them, by device id. */
    fun devices(email: String): Map<String, JsonObject> = synchronized(lock) { users.getValue(email).devices.toMap() }

    /** Invites an account to an organization (the admin console's job); it shows in the user's organization_invites. */
    fun invite(email: String, organization: String) = synchronized(lock) {
        val invites = users.getValue(email).invites
        invites += obj("id" to invites.size + 1, "organization_uuid" to organization, "organization" to organization(organization),
            "organization_id" to 1, "status" to "pending", "type" to "user", "email" to email, "creator_id" to 1,
            "created_at" to now(), "updated_at" to now())
    }

    /** Sets up an organization's keys (the admin console's job on the web); its users' current user then carries them. */
    fun setOrganizationKey(organization: String, key: JsonObject) = synchronized(lock) { orgKeys[organization] = key }

    private fun settingsOf(org: String) = orgSettings.getOrPut(org) {
        obj("whitelisted_domains" to JsonArray(emptyList()), "guest_sharing" to true, "export_vault" to true,
            "owner_2fa" to false, "admin_2fa" to false, "user_2fa" to false, "auto_lock" to "")
    }

    private fun orgUser(u: User) = obj("id" to u.account.id, "uuid" to u.account.uuid, "email" to u.account.email,
        "role" to u.account.organizationRole, "organization" to organization(u.organization),
        "created_at" to u.createdAt, "updated_at" to u.createdAt, "organization_id" to 1, "status" to "active",
        "user_id" to u.account.id, "user_uuid" to u.account.uuid)

    private fun organization(uuid: String?) = obj("uuid" to uuid, "title" to uuid, "id" to 1, "free" to false,
        "purchased_seats" to users.size, "quota_id" to 1, "created_at" to now(), "updated_at" to now())

    private fun currentUser(u: User) = obj(
        "cloud_uri" to baseUrl, "created_at" to u.createdAt, "updated_at" to u.createdAt, "email" to u.account.email,
        "id" to u.account.id, "uuid" to u.account.uuid, "salt" to u.salt, "verified" to true, "test_group" to 0,
        "organization_invites" to JsonArray(u.invites), "organization_key" to u.organization?.let { orgKeys[it] },
        "organization_user" to u.organization?.let { orgUser(u) },
    )

    // ---- identities, keychains, items ----
    private fun identitiesAndItems() {
        on("POST", "v2/users/identities") { c, _ ->
            val id = c.json as JsonObject
            c.me.identities.removeAll { it["identity_id"] == id["identity_id"] }
            c.me.identities += id; ok()
        }
        on("PUT", "v3/users/identities") { c, _ ->
            val req = c.json as JsonObject
            val i = c.me.identities.indexOfFirst { it["identity_id"] == req["identity_id"] }
            if (i < 0) return@on error(404, "no identity")
            val updates = (req["keys"] as? JsonArray).orEmpty().map { it as JsonObject }.associateBy { it["identity_key_id"].str() }
            val keys = (c.me.identities[i]["keys"] as? JsonArray).orEmpty().map { k ->
                val u = updates[(k as JsonObject)["identity_key_id"].str()] ?: return@map k
                k + JsonObject(u.filterValues { it !is JsonNull })
            }
            c.me.identities[i] = c.me.identities[i] + ("keys" to JsonArray(keys))
            event("vault_operation", "identity_update", obj("identityId" to req["identity_id"].str())); ok()
        }
        on("GET", "v2/users/identities") { c, _ -> ok(JsonArray(c.me.identities)) }
        on("POST", "v1/users/keychains") { c, _ -> c.me.keychains += (c.json as JsonObject) + ("user_uuid" to JsonPrimitive(c.me.account.uuid)); ok() }
        on("GET", "v1/users/keychains") { c, _ ->
            val active = c.q("filters[users_keychains.active]")
            ok(JsonArray(c.me.keychains + c.me.identities.flatMap { id ->
                (id["keys"] as? JsonArray).orEmpty().map {
                    // A keychain as the app reads it: the key under its id as guid, owned by this user.
                    obj("guid" to (it as JsonObject)["identity_key_id"], "user_uuid" to c.me.account.uuid, "updated_at" to c.me.createdAt,
                        "active" to true, "master_key" to "") + it + ("identity_id" to id["identity_id"]!!)
                }
            }.filter { active == null || (it["active"]?.jsonPrimitive?.booleanOrNull ?: true) == (active != "0") }))
        }
        on("POST", "v2/users/identities/items") { c, _ ->
            for (e in c.json.jsonArray) {
                val req = e as JsonObject
                val id = req["item_id"].str() ?: UUID.randomUUID().toString()
                val item = Item(JsonObject(req - "item_key" - "organization_key") + ("created_at" to JsonPrimitive(now())), c.user)
                (req["item_key"] as? JsonObject)?.let { k ->
                    val kid = k["identity_key_id"].str()!!
                    item.keys[kid] = k + obj("status" to "accepted", "item_acls" to JsonArray(listOf(JsonPrimitive("owner"))),
                        "sharer_identity_key_id" to kid, "email" to c.user, "sharer_email" to c.user)
                }
                (req["organization_key"] as? JsonObject)?.let { item.json += ("organization_key" to it) }
                items[id] = item
                event("cloud_sync", "item_update", obj("itemId" to id))
            }
            ok()
        }
        on("PUT", "v3/users/identities/items") { c, _ ->
            for (e in c.json.jsonArray) {
                val req = e as JsonObject
                val item = items[req["item_id"].str()] ?: throw NoSuchElementException("no item ${req["item_id"]}")
                item.versions += item.json
                item.json = item.json + JsonObject(req.filterValues { it !is JsonNull } - "action_signature") +
                    ("updated_at" to JsonPrimitive(now()))
                event("cloud_sync", "item_update", obj("itemId" to req["item_id"].str()))
            }
            ok()
        }
        on("DELETE", "v3/users/identities/items") { c, _ ->
            for (e in c.json.jsonArray) {
                val req = e as JsonObject
                val item = items[req["item_id"].str()] ?: throw NoSuchElementException("no item ${req["item_id"]}")
                // Someone else's item: only the caller's own access to it goes (a receiver's shared locker).
                if (item.owner != c.user) { item.keys.keys.removeAll(keyIdsOf(c.me, null)); continue }
                item.versions += item.json
                item.json = item.json + JsonObject(req.filterKeys { it.startsWith("value") || it == "editor_signature" }) +
                    ("deleted_at" to JsonPrimitive(now()))
            }
            ok()
        }
        on("GET", "v2/users/identities/items/{id}") { c, p ->
            val keyIds = keyIdsOf(c.me, c.q("identity_id"))
            val item = items[p["id"]]?.takeIf { visible(it, keyIds) } ?: throw NoSuchElementException("no item ${p["id"]}")
            // A group lists every member's key, the caller's own first (as the groups list does).
            ok(view(p.getValue("id"), item, keyIds).let { g ->
                if (item.json["type"].str() != "group") g
                else g + ("keys" to JsonArray(listOfNotNull(g["item_key"] as? JsonObject) + g["keys"]!!.jsonArray))
            })
        }
        on("GET", "v2/users/identities/items") { c, _ ->
            val keyIds = keyIdsOf(c.me, c.q("identity_id"))
            val types = c.query["type[]"].orEmpty()
            val all = items.entries.filter { (_, it) -> visible(it, keyIds) && (types.isEmpty() || it.json["type"].str() in types) }
            val size = 100
            val pages = maxOf(1, (all.size + size - 1) / size)
            val page = maxOf(1, c.q("page")?.toInt() ?: 1)
            ok(obj("items" to JsonArray(all.drop((page - 1) * size).take(size).map { (id, it) -> view(id, it, keyIds) }),
                "page" to page, "pages" to pages))
        }
        on("GET", "v1/users/self/identities/{identityId}/groups") { c, p ->
            val keyIds = keyIdsOf(c.me, p["identityId"])
            val search = c.q("search")?.lowercase()
            // The app reads keys as every member's key, its own first; it sorts by "item_details.title" or "keys.count".
            var groups = items.entries.filter { (_, it) -> it.json["type"].str() == "group" && visible(it, keyIds) }
                .map { (id, it) -> view(id, it, keyIds).let { g -> g + ("keys" to JsonArray(listOfNotNull(g["item_key"] as? JsonObject) + g["keys"]!!.jsonArray)) } }
                .filter { search == null || search in (it["item_details"] as? JsonObject)?.get("value").str().orEmpty().lowercase() }
                .sortedWith(when (c.q("sort_by")) {
                    "item_details.title" -> compareBy { (it["item_details"] as? JsonObject)?.get("value").str().orEmpty().lowercase() }
                    "keys.count" -> compareBy { it["keys"]!!.jsonArray.size }
                    else -> compareBy { it["created_at"].str().orEmpty() }
                })
            if (c.q("order").equals("desc", true)) groups = groups.reversed()
            val limit = maxOf(1, c.q("limit")?.toInt() ?: 20)
            val page = c.q("page")?.toInt() ?: 0
            ok(obj("items" to JsonArray(groups.drop(page * limit).take(limit)), "page" to page,
                "total" to (groups.size + limit - 1) / limit))
        }
    }

    /** The identity key ids of a user (of one identity when given), plus the groups they hold a key to. */
    private fun keyIdsOf(u: User, identityId: String?): Set<String> {
        val own = u.identities.filter { identityId == null || it["identity_id"].str() == identityId }
            .flatMap { (it["keys"] as? JsonArray).orEmpty().mapNotNull { k -> (k as JsonObject)["identity_key_id"].str() } }.toSet()
        return own + items.filter { (_, it) -> it.json["type"].str() == "group" && it.keys.keys.any { k -> k in own } }.keys
    }

    /** Seen with a key of one's own, or through an accepted key to the folder it is filed under (a shared locker's tree). */
    private fun visible(item: Item, keyIds: Set<String>) = item.keys.keys.any { it in keyIds } ||
        item.keys.values.mapNotNull { it["folder_id"].str() }.any { folder ->
            items[folder]?.keys?.any { (kid, k) -> kid in keyIds && k["status"].str() == "accepted" } == true
        }

    /** An item as one identity sees it: its own key as item_key, everyone else's under keys. */
    private fun view(id: String, item: Item, keyIds: Set<String>): JsonObject {
        val mine = item.keys.entries.firstOrNull { it.key in keyIds && items[it.key] == null }?.value
        val details = item.json["item_details"] ?: item.json["title"]?.let { obj("title" to it, "value" to it) }
        return item.json + obj(
            "item_id" to id, "dek_info" to (item.json["dek_info"] ?: item.json["deks_info"] ?: JsonPrimitive("")),
            "identity_key_id" to mine?.get("identity_key_id"), "item_key" to mine,
            "keys" to JsonArray(item.keys.filterValues { it !== mine }.map { (kid, k) ->
                items[kid]?.takeIf { it.json["type"].str() == "group" }
                    ?.let { g -> k + ("group_title" to (g.json["item_details"] as? JsonObject)?.get("value").orNull()) } ?: k
            }),
            "pending_shares" to JsonArray(item.pending), "item_details" to details,
        )
    }

    // ---- key-value storage ----
    private fun storage() {
        fun kv(k: String, v: String) = obj("key" to k, "value" to v)
        // A key never set reads as an empty value (as the app's readers expect: "" is not "true").
        on("GET", "v1/storage/kv/{key}") { c, p -> ok(kv(p.getValue("key"), c.me.kv[p["key"]].orEmpty())) }
        on("GET", "v1/storage/kv") { c, _ -> ok(JsonArray(c.me.kv.map { kv(it.key, it.value) })) }
        on("POST", "v1/storage/kv") { c, _ ->
            val req = c.json as JsonObject
            val key = (req["key"] ?: req["name"]).str()!!
            c.me.kv[key] = req["value"].str() ?: req["value"].toString(); ok(kv(key, c.me.kv.getValue(key)))
        }
        on("PUT|PATCH", "v1/storage/kv/{key}") { c, p ->
            val key = p.getValue("key")
            if (c.ex.requestMethod == "PATCH" && key !in c.me.kv) throw NoSuchElementException("no value $key")
            val v = (c.json as JsonObject)["value"]
            c.me.kv[key] = v.str() ?: v.toString(); ok(kv(key, c.me.kv.getValue(key)))
        }
        on("DELETE", "v1/storage/kv/{key}") { c, p -> c.me.kv.remove(p["key"]) ?: throw NoSuchElementException("no value"); ok() }
    }

    // ---- shares, trusted keys, temporary users and links ----
    private fun sharing() {
        on("POST", "v2/users/identities/items/share") { c, _ ->
            for (e in c.json.jsonArray) {
                val req = e as JsonObject
                val id = (req["item_id"] ?: req["group_id"] ?: req["id"]).str()!!
                val item = items[id] ?: throw NoSuchElementException("no item $id")
                val sharerKey = req["sharer_identity_key_id"].str() ?: req.values.firstNotNullOfOrNull { v -> v.str()?.takeIf { it in item.keys } }
                val sharerEmail = req["sharer_email"].str() ?: c.user
                val group = item.json["type"].str() == "group"
                (req["group_title"] ?: req["title"])?.let { t -> item.json += ("item_details" to obj("value" to t, "title" to t)) }
                val keys = (req["keys"] ?: req["members"] ?: req["users"]) as? JsonArray
                for (k in keys.orEmpty().map { it as JsonObject }) {
                    // A key sealed to a group (folder_id names it) is filed under the group, for its members, and needs no answer.
                    val toGroup = k["folder_id"].str()?.takeIf { items[it]?.json?.get("type").str() == "group" }
                    val kid = toGroup ?: k["identity_key_id"].str() ?: continue
                    item.pending.removeAll { it["email"].str() == (k["email"].str() ?: emailOfKey(kid)) } // a keyed share replaces one by e-mail
                    item.keys[kid] = k + obj(
                        "status" to if (group || toGroup != null) "accepted" else "pending", "item_acls" to acls(k),
                        "sharer_identity_key_id" to sharerKey, "sharer_email" to sharerEmail,
                        "email" to if (toGroup != null) null else (k["email"].str() ?: emailOfKey(kid)), "created_at" to now(),
                    )
                }
                for (pnd in (req["pending"] as? JsonArray).orEmpty().map { it as JsonObject }) {
                    item.pending.removeAll { it["email"] == pnd["email"] }
                    item.pending += pnd + obj("item_id" to id, "acls" to acls(pnd), "sharer_email" to sharerEmail,
                        "sharer_user_id" to users[c.user]?.account?.id, "receiver_user_id" to users[pnd["email"].str()]?.account?.id,
                        "type" to item.json["type"], "created_at" to now())
                }
                shareEvent("item_share_create", id, sharerEmail)
            }
            ok()
        }
        // Removes the keys and pending e-mails named inside the request's lists (not its own top-level signer key).
        on("DELETE", "v2/users/identities/items/share") { c, _ ->
            for (e in c.json.jsonArray) {
                val req = e as JsonObject
                val id = (req["item_id"] ?: req["id"]).str() ?: strings(req).firstOrNull { it in items }
                val item = items[id] ?: continue
                val named = req.values.filter { it !is JsonPrimitive }.flatMap { strings(it) }.toSet()
                item.keys.keys.removeAll { it in named && item.keys[it]?.get("item_acls").toString().contains("owner").not() }
                item.pending.removeAll { it["email"].str() in named }
                if (item.json["type"].str() == "group" && named.isEmpty()) keyIdsOf(c.me, null).forEach { item.keys.remove(it) }
                shareEvent("item_share_remove", id!!, c.user)
            }
            ok()
        }
        on("DELETE", "v2/users/identities/items/share/all") { c, _ ->
            for (e in c.json.jsonArray) { val r = e as JsonObject; items[r["item_id"].str()]?.keys?.remove(r["identity_key_id"].str()) }
            ok()
        }
        on("POST", "v2/users/identities/items/shares/accept") { c, _ ->
            answerInvites(c, "item_share_accept") { item, kid -> item.keys[kid] = item.keys.getValue(kid) + ("status" to JsonPrimitive("accepted")) }
        }
        on("POST", "v2/users/identities/items/shares/reject") { c, _ -> answerInvites(c, "item_share_reject") { item, kid -> item.keys.remove(kid) } }
        on("GET", "v2/users/identities/items/shares") { c, _ ->
            val mine = keyIdsOf(c.me, null)
            val sharer = c.q("sharer_user_id")?.toIntOrNull()?.takeIf { it != 0 }
            val type = c.q("type")?.takeIf { it.isNotEmpty() && it != "pending" }  // the app asks type=pending: the status, not an item type
            ok(JsonArray(items.entries.flatMap { (id, item) ->
                (item.keys.filter { (kid, k) -> kid in mine && k["status"].str() == "pending" }.map { (kid, k) ->
                    val sharerUser = users[k["sharer_email"].str()]
                    obj("acls" to k["item_acls"], "deleted_at" to item.json["deleted_at"], "email" to k["sharer_email"],
                        "dek_info" to (k["dek_info"] ?: item.json["dek_info"]), "identity_key_id" to kid, "signature" to k["signature"],
                        "version" to item.json["version"], "item_id" to id, "receiver_user_id" to c.me.account.id,
                        "sharer_user_id" to sharerUser?.account?.id, "type" to item.json["type"], "created_at" to k["created_at"],
                        "sharer_email" to k["sharer_email"],
                        "keys" to if (c.q("with_keys") == "true") JsonArray(listOf(k + obj("user_id" to c.me.account.id,
                            "identity_id" to c.me.identities.firstOrNull { kid in keyIdsOf(c.me, it["identity_id"].str()) }?.get("identity_id"))))
                        else JsonArray(emptyList()))
                // and the caller's own shares by e-mail still waiting for the receiver's keys (his app seals them once they exist)
                } + item.pending.filter { it["sharer_email"].str() == c.user }.map { it + ("deleted_at" to item.json["deleted_at"]) }
                ).filter { (sharer == null || it["sharer_user_id"].str() == sharer.toString()) && (type == null || it["type"].str() == type) }
            }))
        }
        on("PATCH", "v1/users/self/identities/{identityKeyId}/permissions") { c, p ->
            val req = c.json as JsonObject
            val kid = p.getValue("identityKeyId")
            val targets = req["item_id"].str()?.let { listOfNotNull(items[it]) } ?: items.values.filter { kid in it.keys }
            targets.forEach { it.keys[kid]?.let { k -> it.keys[kid] = k + ("item_acls" to acls(req)) } }
            targets.forEach { it.pending.replaceAll { p -> if (p["email"].str() == kid) p + ("acls" to acls(req)) else p } }
            items.filterValues { it in targets }.keys.forEach { event("item_share", "item_share_permission_change", obj("itemId" to it)) }
            ok()
        }
        on("GET", "v2/users/identities/trust/keys") { c, _ ->
            ok(JsonArray(c.query["emails[]"].orEmpty().mapNotNull { users[it] }.flatMap { u ->
                u.identities.mapNotNull { id ->
                    val key = (id["keys"] as? JsonArray)?.firstOrNull() as? JsonObject ?: return@mapNotNull null
                    val kid = key["identity_key_id"].str()
                    // The root folder: a folder of the user's own, filed under none (as the app finds it).
                    val root = items.entries.firstOrNull { (_, it) -> it.json["type"].str() == "folder" &&
                        it.keys[kid]?.let { k -> k["folder_id"].str() == null && "owner" in k["item_acls"].toString() } == true }
                    obj("dek_info" to (key["dek_info"] ?: JsonPrimitive("")), "email" to u.account.email, "identity_id" to id["identity_id"],
                        "identity_key_id" to kid, "public_key" to key["public_key"], "user_uuid" to u.account.uuid,
                        "version" to (key["version"] ?: JsonPrimitive("")),
                        "root_folder" to root?.let { (rid, it) -> obj("item_id" to rid, "public_key" to it.json["public_key"],
                            "secret_public_key" to it.json["secret_public_key"]) })
                }
            }))
        }
        on("GET", "v1/users/validate-emails") { c, _ -> ok(validated(c.query["emails[]"].orEmpty(), null)) }
        on("POST", "v1/ecp/users/validate") { c, _ ->
            val req = c.json as JsonObject
            val emails = (req["emails"] ?: req["email_addresses"] ?: req.values.firstOrNull { it is JsonArray }) as? JsonArray
            ok(validated(emails.orEmpty().mapNotNull { it.str() }, (req["organization_id"] ?: req["organization_uuid"]).str()))
        }
        on("POST", "v2/users/self/request-folders") { c, _ -> ok(newLink(c, "request_files")) }
        // The caller's lockers that request links received files for: the request catalogs that the link's page filed under
        // each (sealed to the locker) and the trees filed under each catalog, each with the key that opens it as item_key.
        on("GET", "v2/users/self/request-folders") { c, _ ->
            val keyIds = keyIdsOf(c.me, null)
            fun under(folder: String, type: String? = null) = items.entries
                .filter { (_, it) -> it.json["deleted_at"] == null && (type == null || it.json["type"].str() == type) }
                .mapNotNull { (id, item) ->
                    item.keys.values.firstOrNull { it["folder_id"].str() == folder }?.let { key -> view(id, item, keyIds) + ("item_key" to key) }
                }
            ok(obj("folders" to JsonArray(items.entries.filter { (_, it) -> it.json["type"].str() == "folder" && it.keys.keys.any { k -> k in keyIds } }
                .mapNotNull { (id, locker) ->
                    val catalogs = under(id, "request-folder")
                    if (catalogs.isEmpty()) null else obj("item" to view(id, locker, keyIds), "children" to JsonArray(catalogs.map {
                        obj("item" to it, "children" to JsonArray(under(it["item_id"].str()!!)))
                    }))
                })))
        }
        on("POST", "v2/users/temporary/shares") { c, _ -> ok(newLink(c, "locker_share")) }
        on("POST", "v2/users/temporary/items") { c, _ ->
            // A copy of a file: the temporary user owns the copied item and its children; the object is the file shared by name.
            val copy = (c.json as JsonObject)["item"] as? JsonObject ?: return@on error(422, "no item")
            val shared = (copy["children"] as? JsonArray).orEmpty().firstNotNullOfOrNull {
                ((((it as JsonObject)["key"] as? JsonObject)?.get("shared_objects") as? JsonArray)?.firstOrNull() as? JsonObject)?.get("name").str()
            } ?: return@on error(422, "no shared object")
            val link = newLink(c, "copy_share", shared)
            for (i in listOf(copy - "children") + (copy["children"] as JsonArray).map { it as JsonObject })
                items[i["item_id"].str()!!] = Item(i, link["identity_id"].str()!!)
            ok(link)
        }
        on("GET", "v1/users/self/temporary-users-links") { c, _ ->
            ok(JsonArray(links.filter { it["owner"].str() == c.user && it["object_id"].str() == c.q("object_id") &&
                (c.q("type").isNullOrEmpty() || it["type"].str() == c.q("type")) }))
        }
        on("DELETE", "v1/users/temporary") { c, _ ->
            val named = strings(c.json).toSet()
            if (!links.removeAll { it["owner"].str() == c.user && (it["identity_id"].str() in named || it["link_hash"].str() in named) })
                return@on error(404, "no link")
            ok()
        }
    }

    private fun answerInvites(c: Call, type: String, action: (Item, String) -> Unit): Reply {
        val req = c.json as JsonObject
        val kid = req["identity_key_id"].str()!!
        for (i in (req["items"] as? JsonArray).orEmpty()) {
            val id = (i as JsonObject)["item_id"].str()
            val item = items[id] ?: continue
            if (kid in item.keys) { action(item, kid); shareEvent(type, id!!, c.user) }
        }
        return ok()
    }

    /** A share event on the item_share topic as the app's share handlers read it: the item, who caused it, when. */
    private fun shareEvent(type: String, itemId: String, by: String) =
        event("item_share", type, obj("itemIds" to JsonArray(listOf(JsonPrimitive(itemId))), "userEmail" to by, "sentAt" to now()))

    private fun acls(k: JsonObject): JsonArray = (k["item_acls"] ?: k["acls"]) as? JsonArray
        ?: JsonArray(listOf(JsonPrimitive((k["acl"] ?: k["role"]).str() ?: "readonly")))

    private fun emailOfKey(kid: String) = users.values.firstOrNull { u ->
        u.identities.any { id -> (id["keys"] as? JsonArray).orEmpty().any { (it as JsonObject)["identity_key_id"].str() == kid } }
    }?.account?.email

    private fun validated(emails: List<String>, org: String?): JsonObject {
        // The app's ValidateEmailsResponse lists: consumer / business accounts, non-users and, for a business check,
        // members of the given organization or of another.
        fun list(p: (User?) -> Boolean) = JsonArray(emails.filter { p(users[it]) }.map(::JsonPrimitive))
        return obj("b2c" to list { it != null && it.organization == null }, "b2b" to list { it?.organization != null },
            "non_users" to list { it == null },
            "belong_to_organization" to list { org != null && it?.organization == org },
            "belong_to_other_organization" to list { org != null && it?.organization != null && it.organization != org })
    }

    /** A temporary user with its link; the object shared is the first item id named in the request. */
    private fun newLink(c: Call, kind: String, shared: String? = null): JsonObject {
        val req = c.json as JsonObject
        val objectId = shared ?: strings(req).firstOrNull { it in items } ?: strings(req).firstOrNull() ?: ""
        val link = obj("link_hash" to UUID.randomUUID().toString().replace("-", ""), "identity_id" to UUID.randomUUID().toString())
        val params = req["temporary_identity_parameters"] as? JsonObject
        links += link + obj("object_id" to objectId, "type" to (req["type"].str() ?: kind), "owner" to c.user,
            "created_at" to now(), "request" to req, "link_data" to params?.get("link_data"), "expires_at" to params?.get("expires_at"))
        return link
    }

    // ---- cloud storage: pre-signed URLs, blobs, uploaded objects, quota ----
    private fun cloudStorage() {
        on("POST", "v1/urls/uploads") { c, _ ->
            ok(obj("data" to JsonArray(entries(c.json).map { e ->
                val parts = maxOf(1, e.num("parts_count", "parts", "part_count")?.toInt() ?: 1)
                val id = UUID.randomUUID().toString()
                uploads[id] = Upload(c.user, (e["locker_id"] ?: e["location_id"]).str().orEmpty(), parts)
                obj("upload_id" to id, "parts" to JsonArray((1..parts).map { obj("id" to it, "url" to "${baseUrl}blobs/uploads/$id/$it") }))
            })))
        }
        // Neither this part URL nor the blobs/{id} download URL carries a signature or an expiry,
        // and both routes take no bearer token. An S3-style pre-signed URL carries a signature and
        // an expiry that the store checks before it accepts the request.
        on("PUT", "blobs/uploads/{id}/{part}", public = true) { c, p ->
            blobUploadStatus?.let { return@on error(it, "storage unavailable") }
            val up = uploads[p["id"]] ?: throw NoSuchElementException("no upload")
            up.data[p.getValue("part").toInt()] = c.body
            Reply(200, headers = mapOf("ETag" to "\"${md5(c.body)}\""))
        }
        on("POST", "v1/uploaded-objects") { c, _ ->
            ok(obj("data" to JsonArray(entries(c.json).map { e ->
                val uploadId = e["upload_id"].str()!!
                val up = uploads.remove(uploadId) ?: throw NoSuchElementException("no upload $uploadId")
                val objectId = UUID.randomUUID().toString()
                blobs[objectId] = Blob(up.data.values.fold(ByteArray(0)) { a, b -> a + b }, up.owner, (e["locker_id"].str() ?: up.lockerId))
                obj("uploaded_object_id" to objectId, "upload_id" to uploadId, "locker_id" to blobs.getValue(objectId).lockerId,
                    "size_in_bytes" to blobs.getValue(objectId).bytes.size)
            })))
        }
        on("POST", "v1/urls/downloads") { c, _ ->
            val req = c.json as? JsonObject ?: JsonObject(emptyMap())
            val ids = (req["object_ids"] as? JsonArray)?.mapNotNull { it.str() }
                ?: blobs.filter { it.value.lockerId == req["locker_id"].str() }.keys.toList()
            ok(obj("data" to JsonArray(ids.filter { it in blobs }.map { obj("object_id" to it, "download_url" to "${baseUrl}blobs/$it") })))
        }
        on("GET", "blobs/{id}", public = true) { _, p ->
            Reply(200, blobs[p["id"]]?.bytes ?: throw NoSuchElementException("no blob"), mapOf("Content-Type" to "application/octet-stream"))
        }
        on("DELETE", "v1/uploaded-objects") { c, _ ->
            val ids = c.q("object_ids")?.split(",")?.toSet()
            val locker = c.q("locker_id")
            blobs.entries.removeAll { (id, b) -> b.owner == c.user && (ids?.contains(id) == true || (locker != null && b.lockerId == locker)) }
            ok()
        }
        on("GET", "v1/quotas/self") { c, _ ->
            val mine = blobs.values.filter { it.owner == c.user }
            val used = mine.sumOf { it.bytes.size.toLong() }
            val total = c.me.account.quotaBytes
            ok(obj("used" to used, "total" to total, "free" to total - used, "used_percent" to used * 100f / total, "files_count" to mine.size))
        }
    }

    private fun entries(e: JsonElement): List<JsonObject> = when (e) {
        is JsonArray -> e.map { it as JsonObject }
        is JsonObject -> (e["uploads"] as? JsonArray)?.map { it as JsonObject } ?: listOf(e)
        else -> emptyList()
    }

    private fun JsonObject.num(vararg names: String) = names.firstNotNullOfOrNull { (this[it] as? JsonPrimitive)?.longOrNull }

    companion object {
        /** Starts the server on a free loopback port; [others] can sign in too (e.g. share receivers). */
        @JvmStatic
        @JvmOverloads
        fun start(
            account: Account,
            mqttBroker: String = "",
            others: List<Account> = emptyList(),
            /** The plans the backend sells; none given, one free plan of the account's quota. */
            plans: List<JsonObject>? = null,
        ) = StubServer(listOf(account) + others, mqttBroker, plans ?: listOf(
                obj("id" to 1, "type" to "free", "title" to "Free", "description" to "", "cost" to 0, "currency" to "USD",
                    "identifier" to "free", "active" to true, "frequency_interval" to 1, "frequency_unit" to "month",
                    "platform" to "android", "quota" to obj("quota" to account.quotaBytes, "identifier" to "free")),
            ))

        private fun now() = Instant.now().toString()
        private fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }

        internal fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { (k, v) -> k to json(v) })
        private fun json(v: Any?): JsonElement = when (v) {
            null -> JsonNull
            is JsonElement -> v
            is String -> JsonPrimitive(v)
            is Number -> JsonPrimitive(v)
            is Boolean -> JsonPrimitive(v)
            else -> error("not JSON: $v")
        }

        private fun JsonElement?.str(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        private fun JsonElement?.orNull(): JsonElement = this ?: JsonNull
        private fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
        private operator fun JsonObject.plus(p: Pair<String, JsonElement?>) = JsonObject(this.toMap() + (p.first to p.second.orNull()))
        private operator fun JsonObject.plus(o: JsonObject) = JsonObject(this.toMap() + o)
        private operator fun JsonObject.minus(k: String) = JsonObject(this.toMap() - k)

        /** Every string found anywhere in a JSON value. */
        private fun strings(e: JsonElement): List<String> = when (e) {
            is JsonObject -> e.values.flatMap { strings(it) }
            is JsonArray -> e.flatMap { strings(it) }
            is JsonNull -> emptyList()
            is JsonPrimitive -> if (e.isString) listOf(e.content) else emptyList()
        }
    }
}
