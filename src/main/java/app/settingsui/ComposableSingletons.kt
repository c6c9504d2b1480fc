/*
 * Holds one reusable composable lambda that draws the filled information icon, with a localized
 * content description for accessibility services.
 */
package app.settingsui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal object ComposableSingletons {
  val content: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_info_filled),
      contentDescription = stringResource(R.string.content_description_information)
    )
  }
}
