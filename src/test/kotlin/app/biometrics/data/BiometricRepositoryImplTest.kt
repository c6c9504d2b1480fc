package app.biometrics.data

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.usecase.biometrics.CancelBiometricSessionUseCase
import com.quarolia.domain.usecase.biometrics.GetBiometricSessionUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** A login waiting for this phone's biometric approval is fetched and cancelled (job 12.2), against the stub backend. */
@RunWith(AndroidJUnit4::class)
class BiometricRepositoryImplTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(account = Account("ann@example.org"))
        ApiHosts.apiUrl = server.baseUrl
        ApiHosts.cloudStorageUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun pendingSessionIsFetchedAndCancelled() = runBlocking {
        StubSession.signedInIdentity(server)
        val id = server.requestBiometricSession("ann@example.org")
        val getSession = GlobalContext.get().get<GetBiometricSessionUseCase>()
        assertEquals(id, getSession().uuid)
        GlobalContext.get().get<CancelBiometricSessionUseCase>()(id)
        assertThrows(NoSuchElementException::class.java) { runBlocking { getSession() } }
        Unit
    }
}
