package app.groups

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.usecase.onboarding.NewUserOnboardedUseCase
import com.quarolia.domain.usecase.onboarding.ShowNewUserOnboardingUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The new-user onboarding (1.13-1.16) is shown once per user: the backend remembers it, not only this device. */
@RunWith(AndroidJUnit4::class)
class NewOnboardingRepositoryImplTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    private val server = StubServer.start(account = Account("ann@example.org"))

    @After
    fun stop() = server.stop()

    @Test
    fun onboardingShownOnce() = runBlocking {
        ApiHosts.apiUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
        StubSession.signedInIdentity(server)
        val show = GlobalContext.get().get<ShowNewUserOnboardingUseCase>()
        assertTrue(show())
        GlobalContext.get().get<NewUserOnboardedUseCase>()()
        GlobalContext.get().get<Preferences>().remove("ONBOARDING")
        assertFalse(show())
    }
}
