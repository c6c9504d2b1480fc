/*
 * Signs in against the stub server, stores an identity and a group there over raw REST posts, then
 * reads the group back two ways: through the paging source factory in Koin and through the group
 * data source. Sign-in follows the login form's redirect by hand to pull out the exchange token,
 * and the bearer token from Preferences then authorizes the posts. The group's private key is
 * sealed to a freshly generated root key pair. Each test checks that reading back unseals it to
 * the same bytes, which ties key generation, the sealing cypher and the read path together.
 */
package groups.remote

import androidx.paging.PagingSource
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.identity.Key
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.login.AuthenticationFlow
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.token.GetFormUrlUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/** Listing my groups (8.1) through the paging source GroupsRepositoryImpl.getGroups pages with, and opening one. */
@RunWith(AndroidJUnit4::class)
class GroupsRemoteTest : ServerTest() {
    /**
     * Redirects are not followed, so the first response's Location header, which carries the
     * exchange token, can be read directly.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private val koinGet get() = GlobalContext.get()

    @Before
    fun start() {
        runBlocking {
            val form = koinGet.get<GetFormUrlUseCase>()(AuthenticationFlow.LOGIN)
            // The double bang throws if the redirect has no Location header, which stops setup
            // before any token exchange.
            val location = http.newCall(Request.Builder().url(form.redirectUri).build()).execute().use { it.header("Location")!! }
            // The post helper reads the bearer token from Preferences under TOKEN, so this
            // exchange has to finish before group() posts anything.
            koinGet.get<UserRepository>().getToken(location.toHttpUrl().queryParameter("exchangeToken")!!) {}
        }
        group()
    }

    private fun post(path: String, json: String) {
        val request = Request.Builder().url(server.baseUrl + path)
            .header("Authorization", "Bearer ${koinGet.get<Preferences>().getString("TOKEN")}")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        // A non-success response fails setup with the response body as its message, so a rejected
        // fixture shows up here and not as an empty page later.
        http.newCall(request).execute().use { check(it.isSuccessful) { it.body?.string().orEmpty() } }
    }

    /**
     * The pair is created lazily, once per test instance, so the bytes sealed in group() are the
     * same bytes the tests compare against.
     */
    private val groupKeys by lazy { koinGet.get<KeyPairGenerator>().generatePublicKeyPair() }
    private val none = ByteArray(0)
    /**
     * The ids id-1 and key-1 match the identity and item key posted in group(), which is what ties
     * the stored group key to this identity.
     */
    private val identity = Identity("id-1", none, listOf(Key("key-1", none, none, none, none, none, none, "", "")))
    private lateinit var rootFolder: RootFolderItem

    /** Ann's identity, her root folder and a group "Team" whose private key is sealed to that folder. */
    private fun group() {
        val base64 = koinGet.get<CBase64>()
        val root = koinGet.get<KeyPairGenerator>().generateSigningKeyPair()
        // A single signing pair fills both pair fields of the root folder.
        rootFolder = RootFolderItem("root-1", root.privateKey to root.publicKey, root.privateKey to root.publicKey)
        // The group private key is sealed to the root public key, so only a reader given this
        // rootFolder can open it; both tests pass the same rootFolder in.
        val sealed = koinGet.get<SealedBoxCypher>(named("Ed25519")).encrypt(groupKeys.privateKey, root.publicKey)
        post("v2/users/identities", """{"identity_id":"id-1","keys":[{"identity_key_id":"key-1"}]}""")
        post("v2/users/identities/items", """[{"item_id":"g-1","type":"group","public_key":"${base64.encodeToString(groupKeys.publicKey)}",
            "item_details":{"title":"Team","value":"Team"},
            "item_key":{"identity_key_id":"key-1","encrypted_item_private_key":"${base64.encodeToString(sealed)}"}}]""")
    }

    @Test
    fun myGroupIsListedWithItsOpenedKeys() {
        // Koin holds a factory function rather than the source itself. It is called with the
        // identity, a page size of 20, the sort field, ascending order, a null value and the root
        // folder.
        val source = koinGet.get<(Identity, Int, String, String, String?, RootFolderItem) -> GroupsRemotePagingSource>()(
            identity, 20, "item_details.title", "asc", null, rootFolder)
        // A Refresh with a null key loads the first page.
        val result = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) }
        (result as? PagingSource.LoadResult.Error)?.let { throw it.throwable }
        val page = result as PagingSource.LoadResult.Page<Int, Group>

        val listed = page.data.single()
        // The members list is not part of anything posted here, so it comes from the stub server's
        // signed-in account.
        assertEquals("Team" to listOf("ann@example.org"), listed.title to listed.membersEmails)
        assertArrayEquals(groupKeys.privateKey, listed.privateKey)
    }

    /** Opening one group (8.6, 8.9): GroupsRepositoryImpl.getGroup asks this data source on a cache miss. */
    @Test
    fun oneGroupIsFetchedAsItsOwnerSeesIt() {
        // This uses the same identity and root folder as the listing, so the sealed key opens the
        // same way; the owner is expected to be allowed to edit.
        val group = runBlocking { koinGet.get<GroupRemoteDataSource>().getGroup("g-1", identity, rootFolder) }
        assertEquals(Triple("Team", listOf("ann@example.org"), true), Triple(group.title, group.membersEmails, group.isEditAllowed))
        assertArrayEquals(groupKeys.privateKey, group.privateKey)
    }
}
