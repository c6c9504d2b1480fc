/*
 * Maps view-model effects to the caller's callbacks: a Navigate effect calls onRemoved, and a
 * Dismiss effect calls onFailed.
 */
package app.removegroupmember

import androidx.compose.runtime.Composable
import app.group.GroupEffect
import app.group.GroupViewEvent
import app.lifecycle.flow.ViewModelHost

@Composable
internal fun ViewModelHost<GroupViewEvent>.RemoveGroupMemberResultHandler(
    onRemoved: () -> Unit,
    onFailed: () -> Unit,
) {
    ViewEffects(
        handler = { effect ->
            when (effect) {
                is GroupEffect.Navigate -> onRemoved()
                is GroupEffect.Dismiss -> onFailed()
            }
        },
    )
}
