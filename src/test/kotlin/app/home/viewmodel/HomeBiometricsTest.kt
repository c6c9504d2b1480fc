/*
 * Drives the home view model's biometric toggle event with a signed-in identity on the stub
 * server. Turning it on must ask for the master password with the identity loaded; turning it off
 * must clear the stored setting.
 */
package app.home.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.group.HomeAction
import app.group.HomeEvent
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.usecase.settings.AllowBiometricUseCase
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/** 12.7, the home view model's half (the password dialog on My lockers: MyLockersBiometricBannerTest). */
@RunWith(AndroidJUnit4::class)
class HomeBiometricsTest : ServerTest() {
    /** Turning biometrics on first fetches the identity and asks for the master password; turning them off needs none. */
    @Test
    fun enablingAsksForTheMasterPasswordDisablingDoesNot() {
        runBlocking { StubSession.signedInIdentity(stub.server) }
        // The view model is resolved with a SavedStateHandle parameter, so an empty one is passed.
        val home = GlobalContext.get().get<HomeViewModel> { parametersOf(SavedStateHandle()) }
        home.onEvent(HomeEvent.StartBiometric(true))
        // Waits for the action, since onEvent returns before the view model posts it.
        NavHostActivity.idleUntil { home.events.value?.content == HomeAction.ShowEnterMasterPasswordDialog }
        assertEquals(HomeAction.ShowEnterMasterPasswordDialog, home.events.value?.content)
        assertNotNull(home.state.identity)

        // Sets biometrics on directly, so the off event has a stored value to clear.
        GlobalContext.get().get<AllowBiometricUseCase>()(true)
        home.onEvent(HomeEvent.StartBiometric(false))
        // Turning off asks for no password, so the test only waits until the setting reads false.
        NavHostActivity.idleUntil { !GlobalContext.get().get<IsBiometricEnabledUseCase>()() }
        assertFalse(GlobalContext.get().get<IsBiometricEnabledUseCase>()())
    }
}
