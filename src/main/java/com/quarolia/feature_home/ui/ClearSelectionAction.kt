/*
 * Callback that empties the content adapter's current item selection when invoked.
 */
package com.quarolia.feature_home.ui

class ClearSelectionAction(
    private val fragment: MyLockersFragment
) : Function0<Unit> {

  public operator override fun invoke() {
    fragment.contentAdapter.clearSelection()
  }
}
