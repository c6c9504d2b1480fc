/*
 * Holds a shared composable lambda whose body draws nothing.
 */
package app.dialogs

import androidx.compose.runtime.Composable

object InputDialogComposables {
    val emptyContent: @Composable () -> Unit = {}
}
