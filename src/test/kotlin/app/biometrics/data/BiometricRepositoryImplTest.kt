/*
 * Checks against the stub server that a pending biometric login session can be fetched by its id
 * and is no longer returned once cancelled.
 */
package app.biometrics.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.usecase.biometrics.CancelBiometricSessionUseCase
import com.quarolia.domain.usecase.biometrics.GetBiometricSessionUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** A login waiting for this phone's biometric approval is fetched and cancelled (job 12.2), against the stub backend. */
@RunWith(AndroidJUnit4::class)
class BiometricRepositoryImplTest : ServerTest() {
    @Test
    fun pendingSessionIsFetchedAndCancelled() = runBlocking {
        StubSession.signedInIdentity(server)
        val id = server.requestBiometricSession("ann@example.org")
        val getSession = GlobalContext.get().get<GetBiometricSessionUseCase>()
        assertEquals(id, getSession().uuid)
        GlobalContext.get().get<CancelBiometricSessionUseCase>()(id)
        // After the cancel, fetching throws NoSuchElementException instead of returning a session.
        assertThrows(NoSuchElementException::class.java) { runBlocking { getSession() } }
        // Makes runBlocking return Unit; otherwise it would return assertThrows's exception, and a
        // JUnit test method must return void.
        Unit
    }
}
