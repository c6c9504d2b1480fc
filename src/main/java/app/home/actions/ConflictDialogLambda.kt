package app.home.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
    // Re-invokes the content with the captured arguments and the given composer, so the dialog can
    // recompose.
    RestoreConflictContent(
      treeObject,
      index,
      title,
      onAction,
      composer,
      updateChangedFlags(changedFlags or 0x1)
    )
  }
}
