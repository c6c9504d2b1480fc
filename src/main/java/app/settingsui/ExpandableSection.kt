/*
 * Draws a full-width rounded card that switches between collapsed and expanded when tapped
 * anywhere on it. The expanded flag is remembered state owned by this composable, and each tap
 * flips it.
 */
package app.settingsui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalAppColors

@Composable
fun Expandable(
  collapsedContent: @Composable (Boolean) -> Unit,
  expandedContent: @Composable () -> Unit,
  expanded: Boolean
) {
  // The section starts in the state given by the expanded parameter.
  var _expanded by remember {
    // The parameter is read only on the first composition; the remember has no key, so a later
    // change to the expanded argument does not reset the toggled state.
    mutableStateOf(expanded)
  }
  val interactionSource = remember {
    MutableInteractionSource()
  }
  Surface(
    shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius_big)),
    modifier = Modifier
      .fillMaxWidth()
      .padding(dimensionResource(R.dimen.padding_normal_x))
      .clickable(interactionSource = interactionSource, indication = null){ _expanded = !_expanded }
  ) {
    Column(
      modifier = Modifier.background(LocalAppColors.current.background)
    ) {
      // The header is always drawn and receives the current flag, so it can change its look
      // between states. The body below it appears and disappears with animation only while the
      // flag is true.
      collapsedContent(_expanded)
      AnimatedVisibility(
        visible = _expanded
      ) {
        expandedContent()
      }
    }
  }
}
