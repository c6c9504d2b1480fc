package app.home.actions

import app.group.HomeViewState
import app.snackbar.SnackbarFactory
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.biometricManagerLazy
import com.quarolia.feature_home.ui.homeViewModel

class BiometricPassphraseHandler(
    private val fragment: MyLockersFragment
) : (String) -> Unit {

    /**
     * The cast throws unless the injected manager is an AndroidBiometricManager. The !! throws if
     * the state has no identity. A failure shows its message; success (the password kept under the
     * device's biometric key) finishes the biometric flow.
     */
    override fun invoke(pass: String) {
        (fragment.biometricManagerLazy.value as AndroidBiometricManager).showBiometricPromptEncrypt(
            fragment = fragment,
            negativeCallback = { message ->
                SnackbarFactory.showWithDismiss(fragment.binding().root, message)
            },
            positiveCallback = DismissFeatureAction(fragment),
            identity = (fragment.homeViewModel.currentState() as HomeViewState).identity!!,
            masterPassword = pass
        )
    }
}
