/*
 * Drives the onboarding view model that Koin supplies through two skip intents and checks the
 * effects it emits, after signing in against the stub server with biometric unlock switched on. A
 * coroutine on an unconfined scope gathers every effect into a synchronized list. The test waits
 * on that list by idling the activity's loop until the expected count arrives.
 */
package feature.home.onboarding

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.usecase.settings.AllowBiometricUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mvi.ViewEffect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** 1.13-1.16: the onboarding's order of steps when biometric unlock is already on (the view model Koin builds at App start). */
@RunWith(AndroidJUnit4::class)
class NewOnboardingSharedViewModelTest : ServerTest() {
    /**
     * Unconfined starts the collector in the caller's thread straight away. Collection is
     * therefore under way before the first intent is processed, and the After method cancels it so
     * no collector outlives a test.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun signIn() = signInUnlocked(stub.server)

    @After
    fun stopCollecting() = scope.cancel()

    /** With biometrics already on, skipping the locker closes the onboarding and skipping the upload ends it; no biometrics step. */
    @Test
    fun biometricsStepLeftOutWhenAlreadyOn() {
        // Biometric unlock is switched on before the view model is fetched or any step is
        // processed, so the steps that follow are taken with it already on.
        GlobalContext.get().get<AllowBiometricUseCase>()(true)
        val onboarding = GlobalContext.get().get<NewOnboardingSharedViewModel>()
        val steps = collect(onboarding.intentFlow)
        onboarding.process(OnboardingState.SkipCreateLocker)
        await { steps.isNotEmpty() }
        onboarding.process(OnboardingState.SkipUploadFile)
        await { steps.size == 2 }
        assertEquals(listOf(OnboardingEffect.Hide, OnboardingEffect.ShowComplete), steps)
    }

    /**
     * The returned list is the same one the collector appends to, so the caller sees effects as
     * they arrive rather than a snapshot.
     */
    private fun collect(flow: Flow<ViewEffect>): List<ViewEffect> {
        val seen = java.util.Collections.synchronizedList(mutableListOf<ViewEffect>())
        scope.launch { flow.collect { seen += it } }
        return seen
    }

    private fun await(done: () -> Boolean) {
        NavHostActivity.idleUntil(done)
        // If the condition still does not hold after idling, this check fails with a message
        // instead of leaving the failure to a later size mismatch.
        check(done()) { "never reached" }
    }
}
