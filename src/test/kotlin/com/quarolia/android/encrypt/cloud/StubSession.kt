package com.quarolia.android.encrypt.cloud

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.feature_home.ui.groups.group.myLockers
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.groupmembers.AddGroupMembersRequestFactory
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import app.remote.api.IdentityApi
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.factories.IdentityFactory
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetTokenUseCase
import com.quarolia.selsanix.remote.response.identity.IdentityKeyResponse
import com.quarolia.selsanix.remote.response.identity.IdentityResponse
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import user.local.UserLocalDataSource
import java.lang.reflect.Proxy
import java.util.UUID

/** Test set-up on a [StubServer]: sign in (login, form, code exchange), keep the token, and post a new identity. */
object StubSession {
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    const val RECOVERY_CODE = "recovery"

    suspend fun signedInIdentity(server: StubServer, email: String? = null): Identity {
        val koin = GlobalContext.get()
        signIn(server, email)
        val identity = koin.get<IdentityFactory>()
            .create("secret".toByteArray(), ByteArray(16), RECOVERY_CODE, UUID.randomUUID().toString(), UUID.randomUUID().toString())
        val base64 = koin.get<CBase64>()
        koin.get<IdentityApi>().createIdentity(IdentityResponse(identity.identityId, identity.keys.map {
            IdentityKeyResponse(it.identityKeyId, base64.encodeToString(it.publicKey), base64.encodeToString(it.encryptedPrivateKey),
                base64.encodeToString(it.encryptedRecoveryKey), base64.encodeToString(it.privateSignature),
                base64.encodeToString(it.recoverySignature), base64.encodeToString(it.salt), it.dekInfo, it.version)
        }))
        return identity
    }

    /** Signs in (login, form, code exchange) and keeps the tokens and the current user, as the app does after the web login. */
    fun signIn(server: StubServer, email: String? = null) {
        runBlocking {
            GetTokenUseCase()(code(server, email))
            GetRemoteCurrentUserUseCase()()
        }
    }

    /** A bearer token for [email]'s account, signed in on the server alone: the app keeps none of it. */
    fun token(server: StubServer, email: String): String =
        call(server, null, "POST", "v2/users/oauth/token", """{"code":"${code(server, email)}"}""")
            .substringAfter("\"token\":\"").substringBefore("\"")

    /** Calls the server's API as [token]'s account and gives the answer's body; fails on an error status. */
    fun call(server: StubServer, token: String?, method: String, path: String, json: String?): String {
        val request = Request.Builder().url(server.baseUrl + path)
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .method(method, json?.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { r -> r.body!!.string().also { check(r.isSuccessful) { it } } }
    }

    /**
     * bob@example.org, signed in on the app with his identity unlocked, makes his locker "Papers" and shares it with [ann]
     * through the app's own share use case (her key sealed to her root folder's key, as her trusted keys name it, or to her
     * identity key when she has none), and with the e-mails in [others], as [role]; her key waits as a pending
     * invitation. Then [ann] is signed in and unlocked again. Returns the locker's id.
     */
    suspend fun shareLockerFromBob(server: StubServer, ann: Identity, role: RoleType = RoleType.VIEWER, others: List<String> = emptyList()): String {
        val koin = GlobalContext.get()
        val identities = koin.get<IdentityRepository>()
        identities.identityUnlock(signedInIdentity(server, "bob@example.org"), "secret".toByteArray())
        val papers = koin.get<CreateLockerUseCase>()("Papers", koin.get<GetRemoteLockersUseCase>()().root!!).lockers.single()
        koin.get<CreateShareUseCase>()((listOf("ann@example.org") + others).map { Receiver(EmailStatus.EmailB2C(), value = it) }, papers, null, role)
        signIn(server, "ann@example.org")
        identities.identityUnlock(ann, "secret".toByteArray())
        return papers.id
    }

    /** Signs [emails] in on the app one after another, each with a new identity, and gives each one's token and identity; the
     *  app's identity repository and stored current user then answer as the account [current] names, as its sign-in left them. */
    suspend fun sessions(server: StubServer, current: () -> String, vararg emails: String): Map<String, Pair<String, Identity>> {
        val sessions = emails.associateWith { signedInIdentity(server, it).let { identity -> GlobalContext.get().get<Preferences>().getString("TOKEN") to identity } }
        loadKoinModules(module {
            single { proxy<IdentityRepository> { if (it == "getLocalIdentity") sessions.getValue(current()).second else null } }
            single { proxy<UserLocalDataSource> { if (it == "getCurrentUser") CurrentUser(email = current()) else null } }
        })
        return sessions
    }

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> answer(method.name) ?: throw NotImplementedError(method.name) } as T

    /** [email]'s account, signed in on the app, publishes a new identity and its root folder (their public keys), as its app does
     *  on a first start; then [ann] is signed in and unlocked again. Returns the root folder's id. */
    suspend fun publishKeys(server: StubServer, email: String, ann: Identity): String {
        val identities = GlobalContext.get().get<IdentityRepository>()
        identities.identityUnlock(signedInIdentity(server, email), "secret".toByteArray())
        val root = GlobalContext.get().get<GetRemoteLockersUseCase>()().root!!.itemId
        signIn(server, "ann@example.org")
        identities.identityUnlock(ann, "secret".toByteArray())
        return root
    }

    /** bob@example.org owns the group "Team" (g-1) and adds [ann] to it: the group's key sealed to her root folder's public key
     *  (and, when [rootSecretPublicKey] is given, the group item's key sealed to her root folder's secret public key). */
    fun addToBobsGroup(server: StubServer, ann: Identity, rootPublicKey: ByteArray, rootSecretPublicKey: ByteArray? = null) {
        val sealed = seal(1, rootPublicKey)
        val secret = rootSecretPublicKey?.let { ""","encrypted_secret_private_key":"${seal(2, it)}"""" }.orEmpty()
        val bob = token(server, "bob@example.org")
        call(server, bob, "POST", "v2/users/identities", """{"identity_id":"id-b","keys":[{"identity_key_id":"key-b"}]}""")
        call(server, bob, "POST", "v2/users/identities/items", """[{"item_id":"g-1","type":"group","public_key":"cA==","value":"","value_version":"1","encrypted_value_key":"",
            "editor_signature":"","value_signature":"","version":"1",
            "item_details":{"title":"Team","value":"Team"},"item_key":{"identity_key_id":"key-b","encrypted_item_private_key":"cA==","item_signature":"","sharer_signature":"","version":1}}]""")
        call(server, bob, "POST", "v2/users/identities/items/share",
            """[{"item_id":"g-1","keys":[{"identity_key_id":"${ann.keys.first().identityKeyId}","email":"ann@example.org",
            "encrypted_item_private_key":"$sealed"$secret,"item_signature":"","sharer_signature":"","version":1}]}]""")
    }

    /** The signed-in [ann] owns the group [title] (g-2), her key to it sealed to her root folder's public key, and adds
     *  bob@example.org to it unless [withBob] is false. */
    fun annsGroupWithBob(server: StubServer, ann: Identity, rootPublicKey: ByteArray, title: String = "Crew", withBob: Boolean = true) {
        val sealed = seal(1, rootPublicKey)
        val annToken = GlobalContext.get().get<Preferences>().getString("TOKEN")
        call(server, token(server, "bob@example.org"), "POST", "v2/users/identities", """{"identity_id":"id-b","keys":[{"identity_key_id":"key-b"}]}""")
        call(server, annToken, "POST", "v2/users/identities/items", """[{"item_id":"g-2","type":"group","public_key":"cA==","value":"","value_version":"1","encrypted_value_key":"",
            "editor_signature":"","value_signature":"","version":"1","item_details":{"title":"$title","value":"$title"},
            "item_key":{"identity_key_id":"${ann.keys.first().identityKeyId}","encrypted_item_private_key":"$sealed","item_signature":"","sharer_signature":"","version":1}}]""")
        if (withBob) call(server, annToken, "POST", "v2/users/identities/items/share",
            """[{"item_id":"g-2","keys":[{"identity_key_id":"key-b","email":"bob@example.org","encrypted_item_private_key":"cA==","item_signature":"","sharer_signature":"","version":1}]}]""")
    }

    /** [organization]'s key as its admin set it up (real public keys, placeholder sealed parts): its users are business users. */
    fun organizationKey(server: StubServer, organization: String) = server.setOrganizationKey(organization, buildJsonObject {
        val keys = GlobalContext.get().get<KeyPairGenerator>()
        put("item_public_key", base64(keys.generateSigningKeyPair().publicKey))
        put("secret_public_key", base64(keys.generateSigningKeyPair().publicKey))
        listOf("encrypted_item_private_key", "encrypted_secret_private_key", "item_secret_signature", "item_signature",
            "secret_signature").forEach { put(it, "cA==") }
        put("organization_uuid", organization)
        put("uuid", "key-1")
    })

    /** The signed-in [ann]'s group "Team" (g-1) as her app would make it (GroupsRepositoryImpl.createGroup only waits): its private
     *  and secret keys sealed to her root folder's public and secret public keys. The group as her app opens it. */
    suspend fun team(server: StubServer, ann: Identity, root: RootFolderItem): Group {
        val koin = GlobalContext.get()
        val (group, secret) = koin.get<KeyPairGenerator>().run { generateSigningKeyPair() to generateSigningKeyPair() }
        val box = koin.get<SealedBoxCypher>(named("Ed25519"))
        val key = ann.keys.first()
        call(server, koin.get<Preferences>().getString("TOKEN"), "POST", "v2/users/identities/items", """[{"item_id":"g-1",
            "type":"group","value":"","value_version":"1","encrypted_value_key":"","editor_signature":"","value_signature":"","version":"1",
            "public_key":"${base64(group.publicKey)}","item_details":{"title":"Team","value":"Team"},
            "item_key":{"identity_key_id":"${key.identityKeyId}","encrypted_item_private_key":"${base64(box.encrypt(group.privateKey, root.rootFolderKeyPair.second))}",
            "encrypted_secret_private_key":"${base64(box.encrypt(secret.privateKey, root.rootFolderSecretKeyPair.second))}","item_signature":"","sharer_signature":"","version":"1"}}]""")
        return koin.get<GroupsRepository>().getGroup("g-1", ann, root, false)
    }

    private fun base64(bytes: ByteArray) = GlobalContext.get().get<CBase64>().encodeToString(bytes)

    /** A group's key, [key] repeated in a 32-byte Ed25519 seed (as the app signs with it when it adds members), sealed to [to]. */
    private fun seal(key: Byte, to: ByteArray): String = GlobalContext.get().let { koin ->
        koin.get<CBase64>().encodeToString(koin.get<AddGroupMembersRequestFactory>().sealedBoxCypher.encrypt(ByteArray(32) { key }, to)) }

    /** The signed-in user's pending share invitations, as stubs/server lists them. */
    fun pendingShares(server: StubServer): String =
        call(server, GlobalContext.get().get<Preferences>().getString("TOKEN"), "GET", "v2/users/identities/items/shares", null)

    /** The login form's code for [email]'s account (the server's first account when null). */
    private fun code(server: StubServer, email: String?): String {
        val attempt = call(server, null, "POST", "v1/users/oauth/login", "{}").substringAfter("\"attempt\":\"").substringBefore("\"")
        val form = "${server.baseUrl}oauth/form/$attempt?redirect_uri=app://done${email?.let { "&email=$it" }.orEmpty()}"
        return redirect(form).substringAfter("exchangeToken=").substringBefore("&")
    }

    /** The sign-in as the user makes it: MainActivity from the launcher intent, Log in, the hosted form (picking [email]'s
     *  account), whose redirect the system hands back to MainActivity by its intent filter; the MainActivity it starts. */
    fun signInThroughTheApp(email: String = "ann@example.org"): MainActivity {
        val app = ApplicationProvider.getApplicationContext<App>()
        val start = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        NavHostActivity.idleUntil { start.navController.currentDestination?.id == R.id.loginFragment }
        start.findViewById<View>(R.id.secondButton)!!.performClick()
        var form: String? = null
        NavHostActivity.idleUntil { form = shadowOf(app).nextStartedActivity?.dataString; form != null }
        val location = redirect("$form${if ('?' in form!!) "&" else "?"}email=$email")
        return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(location)).setPackage(app.packageName)).setup().get()
    }

    /** A new account's first session through the app ([signInThroughTheApp]): its master password typed twice, its recovery key
     *  confirmed; the MainActivity it reaches, on My lockers with its lockers loaded. */
    fun signUpThroughTheApp(password: String = "correct horse battery"): MainActivity {
        val main = signInThroughTheApp()
        NavHostActivity.idleUntil { main.navController.currentDestination?.id == R.id.createMasterPasswordFragment }
        main.requireViewById<PasswordEditText>(R.id.password_input).editText.setText(password)
        main.requireViewById<PasswordEditText>(R.id.confirm_password_input).editText.setText(password)
        main.requireViewById<ProgressButton>(R.id.submit_button).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.idleUntil { main.navController.currentDestination?.id == R.id.generateRecoveryKeyFragment }
        main.requireViewById<View>(R.id.confirm_check_box).performClick()
        main.requireViewById<ProgressButton>(R.id.submit_button).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.idleUntil { main.navController.currentDestination?.id == R.id.myLockerFragment }
        NavHostActivity.idleUntil { main.myLockers()?.viewModel?.getState()?.isItemsLoaded == true }
        return main
    }

    /** Where the hosted login form at [form] sends the browser: the success page with the exchange token. */
    fun redirect(form: String): String = http.newCall(Request.Builder().url(form).build()).execute().use { it.header("Location")!! }
}
