package com.quarolia.feature_settings.view

import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.feature_settings.view.autolock.AutoLockSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** §11.1, §11.4 (with §12.4) and §11.7 on the settings screen, for a signed-in, unlocked account against stubs/server. */
@RunWith(AndroidJUnit4::class)
class SettingsFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule()

    private lateinit var activity: NavHostActivity

    private val settings get() = GlobalContext.get().get<SettingsRepository>()

    @Before
    fun openSettings() {
        activity = NavHostActivity.start()
        val nav = activity.host.navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        runBlocking {
            val identity = StubSession.signedInIdentity(stub.server)
            GlobalContext.get().get<IdentityRepository>().identityUnlock(identity, "secret".toByteArray())
            GetRemoteCurrentUserUseCase()()
        }
        settings.allowScreenCapture(true)
        activity.runOnUiThread { nav.navigate(R.id.settingsFragment) }
        NavHostActivity.idleUntil { fragment()?.binding?.contentLayout?.isVisible == true }
    }

    private fun fragment() = activity.host.childFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()

    /** The account's settings load: its e-mail, the stored switches and the auto-lock timer. */
    @Test
    fun theAccountsSettingsLoad() {
        val binding = fragment()!!.binding
        assertEquals("ann@example.org", binding.userInfo.nameText.text.toString())
        assertTrue(binding.switchTwo.binding.switchView.isChecked)
        assertEquals(settings.isOperationMobileNetworkAllowed(), binding.switchOne.binding.switchView.isChecked)
        assertEquals("5 minutes", binding.itemAutoLock.titleText.text.toString())
    }

    /** Turning screenshots off stores it and blocks them on the window at once. */
    @Test
    fun screenCaptureIsTurnedOff() {
        val binding = fragment()!!.binding
        binding.switchTwo.performClick()
        NavHostActivity.idleUntil { !binding.switchTwo.binding.switchView.isChecked }
        assertFalse(settings.isScreenCaptureAllowed())
        assertFalse(binding.switchTwo.binding.switchView.isChecked)
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    /** The auto-lock row opens the sheet; choosing 10 minutes stores it, closes the sheet and shows it on the row. */
    @Test
    fun autoLockTimerIsChosenOnTheSheet() {
        val binding = fragment()!!.binding
        binding.itemAutoLock.root.performClick()
        val sheet = { activity.host.childFragmentManager.fragments.filterIsInstance<AutoLockSheet>().firstOrNull() }
        NavHostActivity.idleUntil { sheet()?.view != null }
        sheet()!!.requireView().requireViewById<android.view.View>(R.id.option_text5).performClick()
        NavHostActivity.idleUntil { binding.itemAutoLock.titleText.text.toString() == "10 minutes" && sheet() == null }
        assertEquals(600_000L, settings.getAutoLockTimer())
        assertEquals("10 minutes", binding.itemAutoLock.titleText.text.toString())
        assertEquals(R.id.settingsFragment, activity.host.navController.currentDestination?.id)
    }
}
