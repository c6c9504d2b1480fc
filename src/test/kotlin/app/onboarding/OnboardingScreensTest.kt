package app.onboarding

import androidx.compose.ui.test.hasSetTextAction
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsEvent
import app.locker.action.OperationsSharedViewModel
import com.quarolia.actionsheets.SheetHostActivity
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import feature.home.onboarding.NewOnboardingSharedViewModel
import feature.home.onboarding.OnboardingEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mvi.ViewEffect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The onboarding's steps drawn with the view models Koin builds at App start, used as a new user would (on a phone's
 *  screen: the locker step's buttons sit below Robolectric's default height). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingScreensTest : ServerTest() {
    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val steps = java.util.Collections.synchronizedList(mutableListOf<ViewEffect>())
    private lateinit var operations: OperationsSharedViewModel
    private lateinit var onboarding: NewOnboardingSharedViewModel

    @Before
    fun signIn() {
        signInUnlocked(stub.server)
        operations = GlobalContext.get().get()
        onboarding = GlobalContext.get().get()
        scope.launch { onboarding.intentFlow.collect { steps += it } }
        operations.processViewEvent(LockerAction.Refresh)
        await { operations.state.isItemsLoaded }
    }

    /** Draws [content] in an activity of the app's theme, as the home screen's modal would. */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        Robolectric.buildActivity(SheetHostActivity::class.java).setup().get().setContent(content = content)
    }

    /** Runs the main looper and the screens' frames until [done] holds. */
    private fun await(done: () -> Boolean) {
        NavHostActivity.idleUntil { compose.waitForIdle(); done() }
        check(done()) { "never reached" }
    }

    @After
    fun stopCollecting() = scope.cancel()

    /** 1.14: a name typed in the locker step creates the first locker on the server, and the upload step follows. */
    @Test
    fun lockerStepCreatesTheFirstLocker() {
        show { OnboardingLockerContent(operations, onboarding, false) }
        compose.onNode(hasSetTextAction()).performTextInput("Papers")
        compose.onNodeWithTag("onboardingCreateLocker-button").performClick()
        await { OnboardingEffect.ShowUploadFile in steps }
        val lockers = runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers
        assertEquals(listOf("Papers"), lockers.map { it.title })
    }

    /** 1.15: the upload step's button opens the file picker, then the onboarding moves on (to biometrics, still off). */
    @Test
    fun uploadStepOpensThePickerThenMovesOn() {
        show { OnboardingUploadScreen(operations, onboarding) }
        compose.onNodeWithTag("onboardingUploadFile-button").performClick()
        await { operations.events.value?.content == OperationsEvent.ShowFilePicker }
        compose.mainClock.advanceTimeBy(1_100)
        await { OnboardingEffect.ShowBiometrics in steps }
    }
}
