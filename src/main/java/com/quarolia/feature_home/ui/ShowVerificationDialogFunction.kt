/*
 * Opens the verification dialog in the fragment's context with DefaultStyle. Its confirm and
 * cancel actions each get the same fragment, and requireContext throws IllegalStateException if
 * the fragment is detached.
 */
package com.quarolia.feature_home.ui

import dialogs.DefaultStyle
import dialogs.VerificationDialogs
import verification.CancelVerification
import verification.ConfirmVerification

class ShowVerificationDialogFunction(
    private val receiver: HomeFragment,
) : () -> Unit {

    override fun invoke() {
        VerificationDialogs.show(
            context = receiver.requireContext(),
            onConfirm = ConfirmVerification(receiver),
            onCancel = CancelVerification(receiver),
            style = DefaultStyle,
        )
    }
}
