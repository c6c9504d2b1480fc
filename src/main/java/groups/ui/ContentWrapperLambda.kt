/*
 * Forwards a Compose restart call to one of two stored composables, chosen by mode. It casts the
 * four stored arguments and block back to the types that composable takes. If mode and the stored
 * arguments don't match, the cast fails with ClassCastException.
 */
package groups.ui

import A.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.dialogs.DialogState
import com.quarolia.feature_home.ui.groups.GroupsFragment
import z.A_2
import z.C_2
import z.d_2
import z.f_2

/**
 * Mode 0 recomposes the fragment's sections; any other mode recomposes the animated content.
 */
class ContentWrapperLambda(private val target: Any, private val primary: Any, private val secondary: Any, private val tertiary: Any, private val quaternary: Any, private val block: Function<*>, private val flags: Int, private val mode: Int) :
    (Composer, Int) -> Unit {
  override fun invoke(p1: Composer, p2: Int) {
    // The incoming p2 is ignored in both branches. Only the captured flags reach the callee.
    when(mode) {
      0 -> {
        // The low bit is set before updateChangedFlags, so captured flags 6 become 7, for example.
        val changedFlags = updateChangedFlags(flags or 1)
        (target as GroupsFragment).Sections(primary as DialogState<GroupDialogData>, secondary as DialogState<GroupDialogData>, tertiary as DialogState<GroupDialogData>, quaternary as DialogState<GroupDialogData>, block as () -> Unit, p1, changedFlags)
      }
      else -> {
        val changedFlags = updateChangedFlags(flags or 1)
        // This branch applies the same flag handling and passes the composer through unchanged.
        f_2.a(target as o0_2, primary as d_2, secondary as Modifier, tertiary as A_2, quaternary as C_2, block as ComposableLambda, p1, changedFlags)
      }
    }
  }
}
