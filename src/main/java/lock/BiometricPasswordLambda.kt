/*
 * Asks the fragment's biometric manager to encrypt the typed password behind a biometric prompt.
 * On success EncryptLambda unlocks with that same password; on failure DispatchLambda id 0 shows
 * the message.
 */
package lock

import app.feature.security.LockViewState
import com.quarolia.feature_authentication.ui.lock.LockFragment

class BiometricPasswordLambda(
    private val fragment: LockFragment
) : Function1<String, Unit> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(password: String) {
        // The view model's current state must hold a non-null identity, or the !! throws.
        fragment
            .biometricManagerLazy
            .value
            .showBiometricPromptEncrypt(
                activity = fragment,
                failure = DispatchLambda(fragment, 0) as (String) -> Unit,
                prompt = EncryptLambda(fragment, password),
                identity = (If.i_2.d(fragment.viewModel.stateFlow).b.value as LockViewState?)
                    ?.identity!!,
                password = password
            )
    }
}
