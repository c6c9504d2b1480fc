/*
 * Answers whether a password fits the identity held in the unlock view model's state. With no
 * identity loaded the answer is false, and otherwise the password is passed on as UTF-8 bytes.
 */
package lock

import app.accountsetup.UnlockViewModel

class IdentityPasswordValidator(
    private val viewModel: UnlockViewModel
) : Function1<String, Boolean> {

    override operator fun invoke(password: String): Boolean {
        val identity = viewModel
            .state
            .identity ?: return false

        // Any exception from the validation counts as an invalid password
        return try {
            viewModel.identityValidatePassword.invoke(identity, password.toByteArray())
            true
        } catch (e: Exception) {
            false
        }
    }
}
