/*
 * Checks the notification-center opt-in against a stub server whose account has a fixed uuid and
 * whose broker address is BROKER. Koin's local user store is replaced by an object that always
 * returns a user with that same uuid. The test signs in and then calls the use case twice,
 * comparing the credentials from both calls.
 */
package notification

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.usecase.notifications.NotificationCenterOptInUseCase
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import user.local.UserLocalDataSource

@RunWith(AndroidJUnit4::class)
class NotificationCenterRepositoryTest : ServerTest(StubServerRule(account = Account("ann@example.org", uuid = "ann-uuid"), mqttBroker = BROKER)) {
    companion object {
        /**
         * The same constant is given to the stub server and used in the assertion, so the endpoint
         * check compares against exactly what the server was set up with.
         */
        const val BROKER = "ssl://127.0.0.1:8883"
    }

    /** The stored current user; the app's local user store (UserLocalDataSourceImpl) is not in the build yet. */
    private object LocalUser : UserLocalDataSource {
        override suspend fun clearAllTables() = Unit
        override suspend fun insertCurrentUser(user: CurrentUser) = Unit
        /**
         * The email and uuid here match the stub server's account, so the opt-in registers the
         * same uuid the server knows.
         */
        override suspend fun getCurrentUser() = CurrentUser(email = "ann@example.org", uuid = "ann-uuid")
    }

    @Before
    fun start() {
        // The module is loaded before each test, so the use case resolved afterwards gets this
        // store.
        loadKoinModules(module { single<UserLocalDataSource> { LocalUser } })
    }

    /** Opting in registers the user's uuid and gets the broker address and credentials; a second opt-in reuses the kept ones. */
    @Test
    fun optInGetsBrokerCredentialsOnce() = runBlocking {
        StubSession.signedInIdentity(server)
        val optIn = GlobalContext.get().get<NotificationCenterOptInUseCase>()
        // The result destructures into the uuid and the broker credentials.
        val (uuid, credentials) = optIn()
        assertEquals("ann-uuid", uuid)
        assertEquals(BROKER, credentials.endpoint)
        assertEquals("ann-uuid", credentials.username)
        assertEquals(credentials, optIn().second)
    }
}
