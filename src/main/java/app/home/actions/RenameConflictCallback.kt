/*
 * Stores RENAME as the pending conflict choice; ConflictResultCallback sends it on later while it
 * is still set.
 */
package app.home.actions

import androidx.compose.runtime.MutableState
import com.quarolia.domain.repository.SelsaNixRepository

class RenameConflictCallback(
  private val actionState: MutableState<SelsaNixRepository.RestoreConflictAction?>
) : () -> Unit {
  override fun invoke() {
    actionState.value = SelsaNixRepository.RestoreConflictAction.RENAME
  }
}
