/*
 * Shows the snack again only while the content adapter is in selection mode; otherwise nothing
 * happens.
 */
package com.quarolia.feature_home.ui

/** Bound reference to HomeFragment.resumeMultiSelectionSnack. */
class ResumeSelectionSnackRef(
    private val receiver: HomeFragment
) : () -> Unit {

    override fun invoke() {
        if (receiver.contentAdapter.selectionMode) {
            receiver.snack.show()
        }
    }
}
