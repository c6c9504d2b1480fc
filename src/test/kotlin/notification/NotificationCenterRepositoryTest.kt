package notification

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.usecase.notifications.NotificationCenterOptInUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import user.local.UserLocalDataSource

@RunWith(AndroidJUnit4::class)
class NotificationCenterRepositoryTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()

        const val BROKER = "ssl://127.0.0.1:8883"
    }

    @get:Rule
    val koin = StopKoinRule()

    private lateinit var server: StubServer

    /** The stored current user; the app's local user store (UserLocalDataSourceImpl) is not in the build yet. */
    private object LocalUser : UserLocalDataSource {
        override suspend fun clearAllTables() = Unit
        override suspend fun insertCurrentUser(user: CurrentUser) = Unit
        override suspend fun getCurrentUser() = CurrentUser(email = "ann@example.org", uuid = "ann-uuid")
    }

    @Before
    fun start() {
        server = StubServer.start(account = Account("ann@example.org", uuid = "ann-uuid"), mqttBroker = BROKER)
        ApiHosts.apiUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
        loadKoinModules(module { single<UserLocalDataSource> { LocalUser } })
    }

    @After
    fun stop() = server.stop()

    /** Opting in registers the user's uuid and gets the broker address and credentials; a second opt-in reuses the kept ones. */
    @Test
    fun optInGetsBrokerCredentialsOnce() = runBlocking {
        StubSession.signedInIdentity(server)
        val optIn = GlobalContext.get().get<NotificationCenterOptInUseCase>()
        val (uuid, credentials) = optIn()
        assertEquals("ann-uuid", uuid)
        assertEquals(BROKER, credentials.endpoint)
        assertEquals("ann-uuid", credentials.username)
        assertEquals(credentials, optIn().second)
    }
}
