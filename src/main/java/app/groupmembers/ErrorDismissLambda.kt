/*
 * On failure, sends the something_went_wrong text to onMessage, hides the loading dialog state,
 * and then calls onDone, in that order.
 */
package app.groupmembers

import android.content.Context
import app.dialogs.DialogState
import app.removegroupmember.RemoveGroupMemberModalData

class ErrorDismissLambda(
    val onMessage: (String) -> Unit,
    val context: Context,
    val loadingState: DialogState<RemoveGroupMemberModalData>,
    val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onMessage(context.getString(R.string.something_went_wrong))
        loadingState.setShown(false)
        onDone()
    }
}
