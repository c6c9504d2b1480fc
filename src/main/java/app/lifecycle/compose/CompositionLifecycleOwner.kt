package app.lifecycle.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * Provides no owner by default; static, so changing the provided value recomposes the whole
 * subtree below the provider.
 */
val LocalViewModelStoreOwner = staticCompositionLocalOf<ViewModelStoreOwner?> { null }

/* Falls back to the owner attached to the hosting view when none is provided */
@Composable
fun resolveViewModelStoreOwner(): ViewModelStoreOwner? =
    LocalViewModelStoreOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
