package app.home.actions

import androidx.compose.runtime.MutableState
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.feature_home.ui.TrashConflictResolutionAction

class ConflictResultCallback(
  private val callback: TrashConflictResolutionAction,
  private val actionState: MutableState<SelsaNixRepository.RestoreConflictAction?>,
  private val confirmedState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    // Passes the current states; while nothing is chosen there is nothing to send.
    actionState.value?.let { callback(it, confirmedState.value) }
  }
}
