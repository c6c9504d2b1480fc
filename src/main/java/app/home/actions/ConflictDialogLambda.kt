package app.home.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.feature_home.ui.TrashConflictResolutionAction

class ConflictDialogLambda(
  private val treeObject: TreeObject,
  private val index: Int,
  private val title: String,
  private val onAction: TrashConflictResolutionAction,
  private val changedFlags: Int
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, value: Int) {
    // Re-invokes the content with the captured arguments as a composable lambda called with the
    // given composer (1 forcing it to run), so the dialog can recompose.
    val body: @Composable () -> Unit = {
      RestoreConflictComposables.RestoreConflictContent(treeObject, index, title, onAction)
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
  }
}
