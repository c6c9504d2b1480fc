/*
 * Holds one shared composable lambda that draws an icon with a painter and a string resource.
 */
package groups.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object GroupsLabelHolder {
  val labelContent: ComposableLambda = composableLambdaInstance(-690202669, false,
      LabelContent())
}

class LabelContent : (Composer, Int) -> Unit {
  override fun invoke(p1: Composer, p2: Int) {
    // With p2 = 2, 2 and 0xb gives 2, so a skipping composer jumps to the group end. With p2 = 1,
    // the result is 1 and the icon is drawn.
    if ((p2 and 0xb) == 2 && p1.skipping) {
      p1.skipToGroupEnd()
    } else {
      // The icon as a composable lambda called with this composer.
      val body: @Composable () -> Unit = { Icon(painterResource(2131231053), stringResource(2132017412)) }
      @Suppress("UNCHECKED_CAST")
      (body as (Composer, Int) -> Unit)(p1, 1)
    }
  }
}
