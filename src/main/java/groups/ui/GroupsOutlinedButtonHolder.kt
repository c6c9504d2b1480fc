package groups.ui

import R.Z2_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource

object GroupsOutlinedButtonHolder {
  /**
   * Singleton holding one lambda instance with a fixed key, so every use shares the same content.
   */
  val outlinedButtonContent: ComposableLambda = composableLambdaInstance(
      1729404770, false, OutlinedButtonContent()
  )
}

class OutlinedButtonContent : (RowScope, Composer, Int) -> Unit {
  override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
    // The lambda skips only when the masked bits equal 16 and the composer is skipping; otherwise
    // it draws the text.
    if ((p3 and 0x51) == 16 && p2.skipping) {
      p2.skipToGroupEnd()
    } else {
      Z2_2.b(stringResource(2132017770, p2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          null, p2, 0, 0, 131070)
    }
  }
}
