/*
 * Checks with a stub server that marks users as new that onboarding shows before it is marked done
 * and not after. The second check holds even with the device's local flag removed.
 */
package app.groups

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.usecase.onboarding.NewUserOnboardedUseCase
import com.quarolia.domain.usecase.onboarding.ShowNewUserOnboardingUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The new-user onboarding (1.13-1.16) is shown once per user: the backend remembers it, not only this device. */
@RunWith(AndroidJUnit4::class)
class NewOnboardingRepositoryImplTest : ServerTest(StubServerRule(newUsers = true)) {
    @Test
    fun onboardingShownOnce() = runBlocking {
        StubSession.signedInIdentity(server)
        val show = GlobalContext.get().get<ShowNewUserOnboardingUseCase>()
        assertTrue(show())
        GlobalContext.get().get<NewUserOnboardedUseCase>()()
        // Removing the local ONBOARDING preference leaves only the server's record, so the false
        // result below shows the backend remembers it.
        GlobalContext.get().get<Preferences>().remove("ONBOARDING")
        assertFalse(show())
    }
}
