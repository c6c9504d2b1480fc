/*
 * Runs once the biometric prompt succeeds and sends an Unlock event carrying the password's UTF-8
 * bytes and a true flag.
 */
package lock

import app.feature.security.LockAction
import com.quarolia.feature_authentication.ui.lock.LockFragment

class EncryptLambda(
    private val fragment: LockFragment,
    private val password: String
) : Function0<Unit> {

    override operator fun invoke() {
        fragment.viewModel.onViewEvent(LockAction.Unlock(password.toByteArray(), true))
    }
}
