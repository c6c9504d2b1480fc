package app.removegroupmember

import androidx.compose.runtime.Composable
import app.group.GroupEffect
import viewcomposable.ViewComposableScope

/**
 * Maps group effects to callbacks: Navigate means the member was removed, Dismiss means removal
 * failed.
 */
@Composable
internal fun ViewComposableScope.RemoveGroupMemberResultHandler(
    onRemoved: () -> Unit,
    onFailed: () -> Unit,
) {
    ViewEffectEventCollector(
        effect = { effect ->
            when (effect) {
                is GroupEffect.Navigate -> onRemoved()
                is GroupEffect.Dismiss -> onFailed()
            }
        },
    )
}
