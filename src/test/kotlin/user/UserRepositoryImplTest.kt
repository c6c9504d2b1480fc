/*
 * Covers the session lifecycle against the stub backend: sign-in, reading the current user, token
 * renewal and logout. signIn follows the login form's redirect by hand, trades the exchange token
 * through UserRepository.getToken, and returns the token result. Tests compare that token with the
 * TOKEN preference and with the server's answers. isLoggedIn and the preferences are fetched from
 * Koin on each use.
 */
package user

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.model.login.AuthenticationFlow
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.token.GetFormUrlUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.domain.usecase.token.IsUserLoggedUseCase
import com.quarolia.domain.usecase.token.LogoutUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Sign-in, current user, token renewal and logout through the use cases, against the stub backend. */
@RunWith(AndroidJUnit4::class)
class UserRepositoryImplTest : ServerTest() {
    /**
     * Redirects are not followed, so the form's Location header stays readable.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private val preferences get() = GlobalContext.get().get<Preferences>()
    private fun isLoggedIn() = GlobalContext.get().get<IsUserLoggedUseCase>()()

    /** Opens the login form as the browser would and exchanges the code it redirects with, as GetTokenUseCase
     *  does (its success analytics need UserActionRepository, not in the build yet). */
    private fun signIn() = runBlocking {
        val form = GlobalContext.get().get<GetFormUrlUseCase>()(AuthenticationFlow.LOGIN)
        val location = http.newCall(Request.Builder().url(form.redirectUri).build()).execute().use { it.header("Location")!! }
        // runBlocking returns getToken's result, which becomes signIn's value.
        GlobalContext.get().get<UserRepository>().getToken(location.toHttpUrl().queryParameter("exchangeToken")!!) {}
    }

    @Test
    fun codeFromLoginFormGivesStoredSession() {
        assertFalse(isLoggedIn())
        // Before sign-in the user counts as logged out; afterwards the stored TOKEN preference
        // equals the returned token.
        val token = signIn()
        assertTrue(isLoggedIn())
        assertEquals(token.token, preferences.getString("TOKEN"))
    }

    @Test
    fun currentUserIsFetchedAndKeptLocally() {
        signIn()
        assertEquals("ann@example.org", runBlocking { GlobalContext.get().get<GetRemoteCurrentUserUseCase>()() }.email)
        // The local use case is asked only after the remote fetch, and must give the same account.
        assertEquals("ann@example.org", runBlocking { GlobalContext.get().get<GetLocalCurrentUserUseCase>()() }.email)
    }

    @Test
    fun expiredTokenIsRenewedAndCallRetried() {
        val old = signIn().token
        // Makes the server reject the sessions it has issued.
        server.expireSessions()
        // The remote call still succeeds, and a new token is then stored under TOKEN.
        assertEquals("ann@example.org", runBlocking { GlobalContext.get().get<GetRemoteCurrentUserUseCase>()() }.email)
        assertNotEquals(old, preferences.getString("TOKEN"))
    }

    @Test
    fun logoutEndsSessionOnServerAndApp() {
        val token = signIn().token
        runBlocking { GlobalContext.get().get<LogoutUseCase>()() }
        assertFalse(isLoggedIn())
        // The old token is sent by hand with the "Bearer token:" prefix; a 401 shows the server no
        // longer accepts it after logout.
        val current = Request.Builder().url("${server.baseUrl}v2/users/current").header("Authorization", "Bearer token:$token").build()
        assertEquals(401, http.newCall(current).execute().use { it.code })
    }
}
