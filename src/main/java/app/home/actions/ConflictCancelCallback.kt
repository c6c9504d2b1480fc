/*
 * Reports a CANCEL choice for a restore conflict straight to the resolution callback, passing true
 * as the flag.
 */
package app.home.actions

import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.feature_home.ui.TrashConflictResolutionAction

class ConflictCancelCallback(
  private val callback: TrashConflictResolutionAction
) : () -> Unit {
  override fun invoke() {
    callback(SelsaNixRepository.RestoreConflictAction.CANCEL, true)
  }
}
