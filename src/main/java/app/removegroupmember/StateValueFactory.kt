/*
 * A zero-argument function that builds a new DialogState from its stored flag and data on each
 * call.
 */
package app.removegroupmember

import app.dialogs.DialogState

internal class StateValueFactory(
    private val flag: Boolean,
    private val value: RemoveGroupMemberModalData?,
) : () -> DialogState<RemoveGroupMemberModalData?> {

    override fun invoke(): DialogState<RemoveGroupMemberModalData?> = DialogState(
        flag,
        value,
    )
}
