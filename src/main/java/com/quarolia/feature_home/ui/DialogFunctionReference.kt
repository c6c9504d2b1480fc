/*
 * When invoked, shows a DialogHelper dialog for the bound fragment with a biometric passphrase
 * handler.
 */
package com.quarolia.feature_home.ui

import dialog.DialogHelper
import dialog.DialogOptions
import app.home.actions.BiometricPassphraseHandler
import references.ReceiverReference

class DialogFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.k(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        // The receiver must be a non-null MyLockersFragment or the cast throws, and requireContext
        // throws if the fragment is detached.
        val fragment = receiver as MyLockersFragment
        val context = fragment.requireContext()
        DialogHelper.show(
            context,
            BiometricPassphraseHandler(fragment),
            ReceiverReference(fragment, 3),
            DialogOptions
        )
    }
}
