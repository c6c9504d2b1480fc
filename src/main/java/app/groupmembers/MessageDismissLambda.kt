/*
 * Sends the oops_tryAgain text to onMessage, then hides the loading dialog state; unlike
 * ErrorDismissLambda, it calls no follow-up callback.
 */
package app.groupmembers

import android.content.Context
import app.dialogs.DialogState
import app.removegroupmember.RemoveGroupMemberModalData

class MessageDismissLambda(
    val onMessage: (String) -> Unit,
    val context: Context,
    val loadingState: DialogState<RemoveGroupMemberModalData>,
) : () -> Unit {
    override fun invoke() {
        onMessage(context.getString(R.string.oops_tryAgain))
        loadingState.setShown(false)
    }
}
