package groups.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import com.quarolia.feature_home.ui.groups.GroupsFragment

class GroupsContentRecomposer(private val fragment: GroupsFragment, private val flags: Int) :
    (Composer, Int) -> Unit {
  override fun invoke(p1: Composer, p2: Int) {
    // Content runs as a composable lambda called with this composer, 1 forcing it to recompose;
    // the incoming p2 is ignored.
    val body: @Composable () -> Unit = { fragment.Content() }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(p1, 1)
  }
}
