/*
 * Exercises the share and link remote data sources against the stub backend, which knows one extra
 * account besides the signed-in one. Setup signs in the way a browser would: it resolves the login
 * form URL, reads the exchange token from the form's redirect, and trades it through
 * UserRepository.getToken. Only after that do the tests call the sources. One test creates a
 * request-files link and deletes it through the share source, checking both steps with a lookup
 * through the link source. The last test needs no backend call and only checks how LinkGenerator
 * builds a copy link.
 */
package share.datasource

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.domain.interfaces.requestfiles.links.LinkGenerator
import com.quarolia.domain.model.login.AuthenticationFlow
import com.quarolia.domain.model.share.FetchLinkType
import com.quarolia.domain.model.share.LinkType
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.token.GetFormUrlUseCase
import com.quarolia.feature_share.data.remote.request.delete.DeleteLinkRequest
import com.quarolia.feature_share.data.remote.request.link.RequestFilesToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.user.TempIdentityParametersRequest
import com.quarolia.feature_share.data.remote.request.user.TempUserKeyRequest
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.util.Date

/**
 * Share e-mail check and share links through the remote sources as Koin gives them, against the stub backend
 * (ShareRepository/LinkRepository need IdentityRepository and the share crypto, not in the build yet).
 */
@RunWith(AndroidJUnit4::class)
class ShareRemoteDataSourceTest : ServerTest(StubServerRule(others = listOf(Account("bob@example.org", id = 2)))) {
    /**
     * A get() property, so Koin is asked for the source on every access rather than once when the
     * test object is built.
     */
    private val shares get() = GlobalContext.get().get<ShareRemoteDataSource>()
    private val links get() = GlobalContext.get().get<LinkRemoteDataSource>()

    @Before
    fun start() {
        runBlocking {
            val form = GlobalContext.get().get<GetFormUrlUseCase>()(AuthenticationFlow.LOGIN)
            // Redirects are switched off so the 3xx answer of the login form is kept and its
            // Location header can be read; a following client would hand back the final page
            // instead.
            val http = OkHttpClient.Builder().followRedirects(false).build()
            // use closes the response body; the !! fails setup outright when the form answers
            // without a Location header.
            val location = http.newCall(Request.Builder().url(form.redirectUri).build()).execute().use { it.header("Location")!! }
            // The exchangeToken query parameter of the redirect is the code traded for a session;
            // the trailing lambda is left empty.
            GlobalContext.get().get<UserRepository>().getToken(location.toHttpUrl().queryParameter("exchangeToken")!!) {}
        }
    }

    @Test
    fun emailsAreSortedIntoUsersAndNonUsers() {
        // The first address belongs to the extra account the rule registers with id 2, the second
        // to no account, so they land in different lists.
        val result = runBlocking { shares.validateUserEmails(listOf("bob@example.org", "zoe@example.org")) }
        assertEquals(listOf("bob@example.org"), result.emailsB2c)
        assertEquals(listOf("zoe@example.org"), result.emailsNonUsers)
    }

    @Test
    fun requestFilesLinkIsListedThenDeleted() = runBlocking {
        val request = RequestFilesToTemporaryUserRequest(
            itemId = "locker-1",
            key = TempUserKeyRequest("key-1", "pub", "priv", "sig", "dek", "1"),
            parameters = TempIdentityParametersRequest(1, "2030-01-01T00:00:00Z", "auth", "sealed-link-data"),
        )
        // The same second argument is passed again to deleteTemporaryUser below.
        val created = shares.createTemporaryRequestFilesShare(request, "1700000000")
        // The link lookup by item id and REQUEST_FILES type must find the identity the share call
        // just created.
        assertEquals(created.identityId, links.fetchGeneratedLink("locker-1", FetchLinkType.REQUEST_FILES)?.identityId)
        assertTrue(shares.deleteTemporaryUser(DeleteLinkRequest(created.identityId), "1700000000"))
        // Once the temporary user is deleted, the same lookup gives null rather than a stale link.
        assertNull(links.fetchGeneratedLink("locker-1", FetchLinkType.REQUEST_FILES))
    }

    @Test
    fun requestLinkCarriesSaltInFragment() {
        // The last argument reappears verbatim after the # of the link, and the code passed as the
        // third argument comes back as securityCode.
        val link = GlobalContext.get().get<LinkGenerator>().generateCopyLink(LinkType.REQUEST, "id-1", "Ab3dE9", Date(), "c2FsdA")
        assertEquals("https://cloud.vaultapp.example/share/receiver/request/unlock#c2FsdA", link.link)
        assertEquals("Ab3dE9", link.securityCode)
    }
}
