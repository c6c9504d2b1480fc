/*
 * A bound function reference that, on call, re-shows the fragment's snack unless it is queued, and
 * does so only while the adapter stays in selection mode.
 */
package com.quarolia.feature_home.ui

import kotlin.jvm.internal.FunctionReferenceImpl

class SnackDismissRefB(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke() {
        // The bound receiver of this reference is the fragment
        val fragment = receiver as SharedLockersFragment
        // When selection mode has ended, nothing happens. A receiver that is not
        // SharedLockersFragment makes the cast throw.
        if (fragment.contentAdapter.inSelectionMode) {
            fragment.snack.showIfNotQueued()
        }
    }
}
