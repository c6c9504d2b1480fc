package app.home.actions

import androidx.compose.runtime.MutableState
import com.quarolia.domain.repository.SelsaNixRepository

class SkipConflictCallback(
  private val actionState: MutableState<SelsaNixRepository.RestoreConflictAction?>
) : () -> Unit {
  override fun invoke() {
    // Records the choice only; the result callback reads it later.
    actionState.value = SelsaNixRepository.RestoreConflictAction.SKIP
  }
}
