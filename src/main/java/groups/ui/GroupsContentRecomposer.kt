package groups.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarolia.feature_home.ui.groups.GroupsFragment

class GroupsContentRecomposer(private val fragment: GroupsFragment, private val flags: Int) :
    (Composer, Int) -> Unit {
  override fun invoke(p1: Composer, p2: Int) {
    // Bit 1 is ORed into the stored flags before recomposing Content; the incoming p2 is ignored.
    val changedFlags = updateChangedFlags(flags or 1)
    fragment.Content(p1, changedFlags)
  }
}
