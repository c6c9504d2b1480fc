/*
 * Shows the fragment's snack, if not already queued, only during adapter selection mode.
 */
package com.quarolia.feature_home.ui

class DismissSnackFunction(
    private val fragment: MyLockersFragment
) : Function0<Unit> {

  public operator override fun invoke() {
    if (fragment.contentAdapter.inSelectionMode) {
      fragment.snack.showIfNotQueued()
    }
  }
}
