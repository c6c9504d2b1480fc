/*
 * Returns an AnimatedVisibility content lambda that renders Header with the error currently held
 * by the given InputDialogState.
 */
package app.dialogs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

fun animatedVisibilityContentLambda(
    owner: InputDialogState,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Header(owner.error)
}
