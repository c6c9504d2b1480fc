package feature.home.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.group.HomeAction
import app.group.HomeEvent
import app.home.viewmodel.HomeViewModel
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.usecase.onboarding.ShowNewUserOnboardingUseCase
import com.quarolia.domain.usecase.settings.AllowBiometricUseCase
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mvi.ViewEffect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/** 1.13-1.16: the new-user onboarding as the home screen starts it (the view models Koin builds at App start). */
@RunWith(AndroidJUnit4::class)
class NewOnboardingSharedViewModelTest : ServerTest() {
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun signIn() = signInUnlocked(stub.server)

    @After
    fun stopCollecting() = scope.cancel()

    /** First run: home opens the onboarding; locker, upload and biometrics steps follow, biometrics end up on, and it closes. */
    @Test
    fun firstRunGoesThroughEveryStep() {
        val home = GlobalContext.get().get<HomeViewModel> { parametersOf(SavedStateHandle()) }
        val homeEffects = collect(home.effect)
        home.onEvent(HomeEvent.Initialize)
        await { HomeAction.OpenNewOnboarding in homeEffects }

        val onboarding = GlobalContext.get().get<NewOnboardingSharedViewModel>()
        val steps = collect(onboarding.intentFlow)
        fun step(intent: OnboardingState, expected: OnboardingEffect) {
            onboarding.process(intent)
            await { steps.lastOrNull() == expected }
        }
        step(OnboardingState.Initialization, OnboardingEffect.ShowCreateLocker)
        // Marked onboarded as soon as it starts: the next home start shows it no more.
        assertFalse(runBlocking { GlobalContext.get().get<ShowNewUserOnboardingUseCase>()() })
        step(OnboardingState.LockerCreated, OnboardingEffect.ShowUploadFile)
        step(OnboardingState.UploadFile, OnboardingEffect.ShowBiometrics)
        step(OnboardingState.BiometricsComplete, OnboardingEffect.ShowComplete)
        assertTrue(GlobalContext.get().get<IsBiometricEnabledUseCase>()())
        step(OnboardingState.Finished, OnboardingEffect.Hide)
    }

    /** With biometrics already on, skipping the locker closes the onboarding and skipping the upload ends it; no biometrics step. */
    @Test
    fun biometricsStepLeftOutWhenAlreadyOn() {
        GlobalContext.get().get<AllowBiometricUseCase>()(true)
        val onboarding = GlobalContext.get().get<NewOnboardingSharedViewModel>()
        val steps = collect(onboarding.intentFlow)
        onboarding.process(OnboardingState.SkipCreateLocker)
        await { steps.isNotEmpty() }
        onboarding.process(OnboardingState.SkipUploadFile)
        await { steps.size == 2 }
        assertEquals(listOf(OnboardingEffect.Hide, OnboardingEffect.ShowComplete), steps)
    }

    private fun collect(flow: Flow<ViewEffect>): List<ViewEffect> {
        val seen = java.util.Collections.synchronizedList(mutableListOf<ViewEffect>())
        scope.launch { flow.collect { seen += it } }
        return seen
    }

    private fun await(done: () -> Boolean) {
        NavHostActivity.idleUntil(done)
        check(done()) { "never reached" }
    }
}
