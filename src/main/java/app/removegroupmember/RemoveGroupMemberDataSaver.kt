/*
 * Saves a member-removal dialog state as a two-item list, visibility then data, and restores it by
 * casting each item by its position.
 */
package app.removegroupmember

import androidx.compose.runtime.saveable.listSaver
import app.dialogs.DialogState

internal val RemoveGroupMemberDataSaver = listSaver<DialogState<RemoveGroupMemberModalData>, Any?>(
    save = { state -> listOf(state.isVisible, state.data.value) },
    restore = { list ->
        DialogState(
            list[0] as Boolean,
            list[1] as RemoveGroupMemberModalData,
        )
    },
)
