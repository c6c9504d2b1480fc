package app.home.actions

import app.group.HomeEvent
import app.group.HomeViewState
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.feature_home.ui.MyLockersFragment

class BiometricPassphraseHandler(
    private val fragment: MyLockersFragment
) : (String) -> Unit {

    /**
     * The cast throws unless the injected manager is an AndroidBiometricManager. The !! throws if
     * the state has no identity. Success sends the resulting private key, and failure finishes the
     * biometric flow.
     */
    override fun invoke(pass: String) {
        (fragment.biometricManagerLazy.value as AndroidBiometricManager).showBiometricPromptEncrypt(
            fragment = fragment,
            action = { privateKey ->
                fragment.viewModel.sendEvent(HomeEvent.SettingBiometric(privateKey))
            },
            onFail = DismissFeatureAction(fragment),
            identity = (fragment.viewModel.currentState() as HomeViewState).identity!!,
            pass = pass
        )
    }
}
