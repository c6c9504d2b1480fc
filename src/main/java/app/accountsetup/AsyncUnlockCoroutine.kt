/*
 * Runs one unlock attempt against the view model. It marks the attempt pending when biometrics are
 * on and resets the status to Idle. In one scope it then starts the premium check, business field
 * recovery, identity unlock, verifyPritaRix key check and biometric re-enable at the same time,
 * and calls onUserUpdated only after all of them finish. A missing identity or any failed task
 * ends the scope. The catches map UnlockException to an unlock error with a fail-tracking event,
 * and every other exception to a server error.
 */
package app.accountsetup

import app.feature.security.LockAction
import app.feature.security.LockViewState
import mvi.StateStatus
import com.quarolia.domain.analytics.interfaces.UnlockType
import com.quarolia.domain.analytics.interfaces.UserType
import com.quarolia.domain.errors.ApiType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.ServerErrorException
import com.quarolia.domain.errors.UnlockException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class AsyncUnlockCoroutine(private val viewModel2: UnlockViewModel, private val biometricEnabled: Boolean, private val keyBytes: ByteArray) {

    suspend fun run() {
        viewModel2.isPending = biometricEnabled
        viewModel2.setState(viewModel2.state.copy(StateStatus.Idle))

        // coroutineScope makes every async child fail together, so one failed check cancels the
        // others; the catches around the scope take the exception that it rethrows.
        try {
            coroutineScope {
                val currentUser = viewModel2.state.user
                // Computed once before any task starts; a null user counts as PRIVATE, the same as
                // a non-business user.
                val userType = if (currentUser?.isBusinessUser() == true)
                    UserType.BUSINESS else UserType.PRIVATE

                // Use the identity from the current view state, or fetch it from the API
                val identity = viewModel2.state.identity
                    ?: viewModel2.getRemoteIdentity.invoke()

                val premiumCheck = async {
                    viewModel2.checkPremiumUser.invoke(viewModel2.services)
                }

                val optionFields = async {
                    if (currentUser?.isBusinessUser() == true) {
                        viewModel2.optionItemFieldsRecovery.invoke()
                    }
                }

                // Identity Unlock
                if (identity != null) {
                    val identityCheck = async {
                        val unlockedIdentity = viewModel2.identityUnlock.invoke(identity, keyBytes)

                        // The analytics events run only after identityUnlock returns without
                        // throwing: biometricEnabled true reports FINGERPRINT, and false reports
                        // MASTERPASS.
                        val unlockType = if (biometricEnabled) {
                            UnlockType.FINGERPRINT
                        } else {
                            UnlockType.MASTERPASS
                        }

                        viewModel2.sendMasterPassUnlockSuccess.invoke(unlockType)
                        viewModel2.sendUserStatusEvent.invoke(userType)
                        unlockedIdentity
                    }

                    // Verify Cloud Key
                    val cloudKey = async {
                        viewModel2.verifyPritaRix.invoke(keyBytes)
                    }

                    val biometric = async {
                        if (biometricEnabled) {
                            viewModel2.settingsRepository.setBiometricPaused(false)
                            viewModel2.allowBiometric.invoke(true)
                        }
                    }

                    // The first task to fail rethrows here, so onUserUpdated is reached only when
                    // all five tasks succeed.
                    awaitAll(
                        cloudKey,
                        premiumCheck,
                        identityCheck,
                        biometric,
                        optionFields
                    )

                } else {
                    // Thrown after premiumCheck and optionFields have already started, so it
                    // cancels them. It then reaches the general Exception catch, and the user sees
                    // a server error.
                    throw ServerErrorException(null)
                }

                viewModel2.onUserUpdated(currentUser)

            }
        } catch (e: UnlockException) {
            // Caught before the general Exception handler, so a key mismatch gets the unlock error
            // and TrackUnlockFail instead of a server error.
            viewModel2.showError(CommonType.UnlockError)
            viewModel2.onViewEvent(LockAction.TrackUnlockFail)
            viewModel2.logger.i("[Action] Failed to unlock quarolia key doesn't match $e")
        } catch (e: Exception) {
            viewModel2.showError(ApiType.ServerError)
            viewModel2.logger.e("[Network] Failed to unlock $e")
        }
    }
}
