/*
 * Holds one shared composable lambda that shows a string resource as Text inside a RowScope.
 */
package groups.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

object GroupsOutlinedButtonHolder {
  val outlinedButtonContent: ComposableLambda = composableLambdaInstance(
      1729404770, false, OutlinedButtonContent()
  )
}

class OutlinedButtonContent : (RowScope, Composer, Int) -> Unit {
  override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
    // With p3 = 16, 16 and 0x51 gives 16, so a skipping composer skips the body. With p3 = 17, the
    // result is 17 and the Text is composed.
    if ((p3 and 0x51) == 16 && p2.skipping) {
      p2.skipToGroupEnd()
    } else {
      // The text as a composable lambda called with this composer.
      val body: @Composable RowScope.() -> Unit = { Text(stringResource(2132017770)) }
      @Suppress("UNCHECKED_CAST")
      (body as (RowScope, Composer, Int) -> Unit)(p1, p2, 1)
    }
  }
}
