/*
 * Re-shows the snack if the content adapter is still in selection mode, doing nothing otherwise.
 */
package com.quarolia.feature_home.ui

/** Bound reference to HomeFragment.resumeMultiSelectionSnack. */
class ResumeSelectionSnackRef2(
    private val receiver: HomeFragment
) : () -> Unit {

    override fun invoke() {
        if (receiver.contentAdapter.selectionMode) {
            receiver.snack.show()
        }
    }
}
