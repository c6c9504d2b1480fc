/*
 * Tests the master-password view models directly: creating a password, resetting it with a
 * recovery key, and unlocking. Effects are awaited through next, which polls a view model's effect
 * flow while the test idles. State is read from each view model's state after each event. The
 * identity is created through CreateIdentityUseCase with a known recovery key before the reset and
 * unlock tests run. The last test stops the stub server in the middle of an unlock.
 */
package recovery.viewmodel

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.accountsetup.UnlockViewModel
import app.feature.security.LockAction
import app.masterpassword.CreateMasterPasswordEvent
import app.masterpassword.HomeEffect
import app.masterpassword.NewMasterEffect
import app.masterpassword.PasswordStatus
import app.masterpassword.RecoveryKeyEffect
import app.masterpassword.RecoveryKeyEvent
import app.masterpassword.UpdateMasterPasswordEvent
import app.masterpassword.UpdatedMasterPasswordStatus
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import androidx.lifecycle.viewModelScope
import com.quarolia.domain.errors.ApiType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.usecase.identity.CreateIdentityUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityUnlockUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import mvi.StateStatus
import mvi.ViewEffect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** §13.1, §13.3, §13.4 and §1.8 through the screens' view models, against stubs/server. */
@RunWith(AndroidJUnit4::class)
class MasterPasswordRecoveryTest : ServerTest() {
    /**
     * Each idle round blocks for at most 50 ms waiting for an effect; withTimeoutOrNull gives null
     * when none arrives, so idling goes on until one does.
     */
    private fun next(vm: base.viewmodel.error.BaseViewModel<*, *>): ViewEffect {
        var effect: ViewEffect? = null
        NavHostActivity.idleUntil { effect = runBlocking { withTimeoutOrNull(50) { vm.effect.first() } }; effect != null }
        // The loop above ends only once effect is non-null.
        return effect!!
    }

    /** §13.1: differing passwords are refused, empty ones asked for, and a matching pair leads on with a new recovery key. */
    @Test
    fun createMasterPasswordChecksTheTwoEntries() {
        val vm = CreateMasterPasswordViewModel()
        // The two entries differ only in their last character.
        vm.handleViewEvent(CreateMasterPasswordEvent.ConfirmPasswords("correct horse", "correct hors"))
        assertEquals(StateStatus.Failure(CommonType.PasswordsNotMatch), vm.state.stateStatus)
        assertEquals(PasswordStatus.NonMatching, vm.state.passwordStatus)
        // An empty pair is reported as Empty rather than as non-matching.
        vm.handleViewEvent(CreateMasterPasswordEvent.ConfirmPasswords("", ""))
        assertEquals(PasswordStatus.Empty, vm.state.passwordStatus)
        vm.handleViewEvent(CreateMasterPasswordEvent.ConfirmPasswords("correct horse", "correct horse"))
        val effect = next(vm) as RecoveryKeyEffect.NavigateToRecoveryKeyScreen
        // A recovery code must be 30 characters from A–Z and 2–7; on failure, the message shows
        // the code.
        assertTrue(effect.recoveryCode, effect.recoveryCode.matches(Regex("[A-Z2-7]{30}")))
    }

    /** §13.3 + §13.4, then §1.8: a wrong recovery key is refused; the right one sets a new master password; the lock screen refuses the old one and the new one unlocks. */
    @Test
    fun recoveryKeyResetsTheMasterPasswordThatThenUnlocks() {
        runBlocking {
            val id = StubSession.signedInIdentity(server).identityId
            // Creates the identity with an old password and the recovery key that the later steps
            // enter.
            CreateIdentityUseCase()("old master".toByteArray(), ByteArray(16) { 3 }, id, "ABCDEFGHIJ")
        }
        val reset = ResetMasterPasswordViewModel()
        reset.onViewEvent(RecoveryKeyEvent.ValidateRecoveryKey("ZZZZZ ZZZZZ"))
        // Waits until validation leaves Loading before reading its result.
        NavHostActivity.idleUntil { reset.state.stateStatus != StateStatus.Loading }
        assertEquals(StateStatus.Failure(CommonType.UnlockError), reset.state.stateStatus)

        // The right key is entered as two groups of five with a space; the effect carries it
        // without the space, as "ABCDEFGHIJ".
        reset.onViewEvent(RecoveryKeyEvent.ValidateRecoveryKey("ABCDE FGHIJ"))
        assertEquals(NewMasterEffect.NavigateToNewMasterScreen("ABCDEFGHIJ"), next(reset))

        val update = ResetNewMasterPasswordViewModel()
        // Passes the new password twice, together with the recovery key that authorizes the
        // change.
        update.process(UpdateMasterPasswordEvent.UpdateMasterPassword("new master", "new master", "ABCDEFGHIJ"))
        assertEquals(HomeEffect.NavigateToHomeScreen, next(update))
        assertEquals(UpdatedMasterPasswordStatus.UpdatedMasterPassword, update.state.stateStatus)

        val unlock = GlobalContext.get().get<UnlockViewModel>()
        // The password from before the reset must now be refused.
        unlock.onViewEvent(LockAction.Unlock("old master".toByteArray()))
        NavHostActivity.idleUntil { unlock.state.stateStatus == StateStatus.Failure(CommonType.UnlockError) }
        assertEquals(StateStatus.Failure(CommonType.UnlockError), unlock.state.stateStatus)
        // Checks the new password through the unlock use case directly, against the identity as
        // the server now returns it.
        runBlocking { IdentityUnlockUseCase()(GetRemoteIdentityUseCase()()!!, "new master".toByteArray()) }
    }

    /** §1.8: the right master password, with the server gone during the unlock's checks, ends on the server error, not on "wrong password". */
    @Test
    fun unlockWithTheServerGoneShowsTheServerError() {
        runBlocking {
            val id = StubSession.signedInIdentity(server).identityId
            CreateIdentityUseCase()("master".toByteArray(), ByteArray(16) { 3 }, id, "ABCDEFGHIJ")
        }
        val unlock = GlobalContext.get().get<UnlockViewModel>()
        unlock.onViewEvent(LockAction.LockInitialize)
        // The identity is loaded before the server stops, so only the unlock's own calls meet the
        // missing server.
        NavHostActivity.idleUntil { unlock.state.identity != null }
        server.stop()
        unlock.onViewEvent(LockAction.Unlock("master".toByteArray()))
        NavHostActivity.idleUntil {
            // Also waits for every child job of the view model's scope to finish, so no job still
            // running can change the status after the check.
            unlock.state.stateStatus is StateStatus.Failure && unlock.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive }
        }
        assertEquals(StateStatus.Failure(ApiType.ServerError), unlock.state.stateStatus)
    }
}
