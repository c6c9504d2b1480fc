/*
 * Sends four setting actions to the settings view model from Koin, waits for the effect the
 * screen-capture change emits, then reads each stored value back from SettingsRepository.
 */
package app.settings

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.settings2.SettingsAction
import app.settings2.SettingsEffect
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** §11.5, §11.6, §11.7 and §11.4 through the settings view model as Koin gives it. */
@RunWith(AndroidJUnit4::class)
class SettingsViewModelTest : ServerTest() {
    /** The switches and the auto-lock timer are stored; turning screenshots off asks the window to block them. */
    @Test
    fun switchesAndAutoLockTimerAreStored() {
        val vm = GlobalContext.get().get<SettingsViewModel>()
        val settings = GlobalContext.get().get<SettingsRepository>()
        vm.onViewEvent(SettingsAction.AllowMobileNetwork(false))
        vm.onViewEvent(SettingsAction.SendUsageData(true))
        vm.onViewEvent(SettingsAction.ChangeAutoLockTimer(600_000))
        vm.onViewEvent(SettingsAction.AllowScreenCapture(false))
        var effect: Any? = null
        // Each attempt waits at most 50 ms for an effect, so it returns null instead of
        // suspending, and idleUntil runs the looper between attempts until an effect arrives.
        NavHostActivity.idleUntil { effect = runBlocking { withTimeoutOrNull(50) { vm.effect.first() } }; effect != null }
        // false echoes the AllowScreenCapture(false) action sent last.
        assertEquals(SettingsEffect.UpdateFlags(false), effect)
        assertFalse(settings.isOperationMobileNetworkAllowed())
        assertTrue(settings.isAnonymousUsageDataEnabled())
        assertEquals(600_000L, settings.getAutoLockTimer())
        assertFalse(settings.isScreenCaptureAllowed())
    }
}
