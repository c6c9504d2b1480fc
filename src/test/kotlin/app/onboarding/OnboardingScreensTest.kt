package app.onboarding

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase
import com.quarolia.feature_biometrics.ui.CryptoBiometricPrompt
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import com.quarolia.actionsheets.descendants
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.io.File
import java.time.Duration

/** 1.13-1.16: a new user's first unlock opens the onboarding over My lockers; its steps are used as the user would (on a
 *  phone's screen: the steps' buttons sit below Robolectric's default height). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [CryptoBiometricPrompt::class])
class OnboardingScreensTest : ServerTest(StubServerRule(newUsers = true)) {
    @get:Rule(order = 2)
    val compose = createEmptyComposeRule()

    @Test
    fun newUserGoesThroughTheOnboarding() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Ann's account as her sign-up on the web left it: her identity (the app makes the root folder her lockers go under).
        runBlocking {
            val identity = StubSession.signedInIdentity(stub.server)
            GlobalContext.get().get<IdentityRepository>().identityUnlock(identity, "secret".toByteArray())
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The device has a strong biometric enrolled.
        for (context in listOf(app, activity)) Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).apply {
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            setCanAuthenticate(true)
        }
        NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        await { host.navController.currentDestination?.id == R.id.myLockerFragment }

        // 1.14: the first locker is named (once the lockers, under the root folder made for her, have loaded), made on the
        // server and listed on My lockers behind the onboarding.
        await { exists("onboardingCreateLocker-button") && activity.operationsViewModel.getState().rootFolderItem != null }
        compose.onNode(hasSetTextAction()).performTextInput("Papers")
        compose.onNodeWithTag("onboardingCreateLocker-button").performClick()
        await { exists("onboardingUploadFile-button") }
        assertEquals(listOf("Papers"), runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.map { it.title })
        val myLockers = host.childFragmentManager.fragments.filterIsInstance<MyLockersFragment>().single()
        await { myLockers.contentAdapter.currentList.map { it.contentItemFlow.value.title } == listOf("Papers") }

        // 1.15: the upload opens the file picker; the file picked there lands in the new locker on the server.
        compose.onNodeWithTag("onboardingUploadFile-button").performClick()
        await { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.action == Intent.ACTION_OPEN_DOCUMENT }
        val note = File(activity.cacheDir, "note.txt").apply { writeText("a note to keep") }
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(activity, "${activity.packageName}.provider", note)))
        // The new locker opens behind the onboarding ten seconds on, and the file goes into it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        await { activity.operationsViewModel.getState().selectedLocker?.title == "Papers" }
        val papers = { runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.single() }
        NavHostActivity.awaitUntil(millis = 30_000) { papers().decryptedTree.tree.any { it.path == "note.txt" } }
        compose.mainClock.advanceTimeBy(1_100)

        // 1.13: a wrong master password is said; the right one is kept behind the biometric prompt.
        await { exists("onboardingEnableBiometrics-button") }
        compose.onNode(hasSetTextAction()).performTextInput("guess")
        compose.onNodeWithTag("onboardingEnableBiometrics-button").performClick()
        await { compose.onAllNodes(hasText("Wrong master password")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("secret")
        compose.onNodeWithTag("onboardingEnableBiometrics-button").performClick()
        NavHostActivity.awaitUntil { compose.waitForIdle(); runCatching { CryptoBiometricPrompt.succeed() }.isSuccess }

        // 1.16: biometric unlock is on; the last step closes the onboarding, on the new locker.
        await { exists("onboardingComplete-button") }
        assertTrue(GlobalContext.get().get<IsBiometricEnabledUseCase>()())
        assertTrue(GlobalContext.get().get<AndroidBiometricManager>().isBiometricCreated())
        compose.onNodeWithTag("onboardingComplete-button").performClick()
        await { !exists("onboardingComplete-button") }
        assertEquals("Papers", activity.operationsViewModel.getState().selectedLocker?.title)
    }

    private fun exists(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()

    /** Runs the main looper and the screens' frames until [done] holds. */
    private fun await(done: () -> Boolean) {
        NavHostActivity.idleUntil { compose.waitForIdle(); done() }
        check(done()) { "never reached" }
    }
}
