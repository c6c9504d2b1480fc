/*
 * Runs one of two remove flows by kind: kind 0 shows the remove receiver dialog and runs onDone at
 * once, while any other kind launches GroupMoreOptionsMenuEffect in the owner scope and runs
 * onDone when that job completes, fails or is cancelled.
 */
package app.selremex.ui

import R.D1_2
import com.quarolia.domain.model.locker.SharedReceiver
import groups.ui.GroupMoreOptionsMenuEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShareRemoveAction(private val owner: Any, private val payload: Any, private val onDone: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                SelreMexViaEmailFragment.showRemoveReceiverDialog(owner as SelreMexViaEmailFragment, payload as SharedReceiver)
                onDone()
            }
            else -> {
                (owner as CoroutineScope).launch(
                    block = GroupMoreOptionsMenuEffect(payload as D1_2, null)
                )
                    .invokeOnCompletion { onDone() }
            }
        }
    }
}
