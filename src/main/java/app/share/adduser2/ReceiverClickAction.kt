/*
 * Binds one receiver to a callback, so invoking this object calls onClick with that receiver.
 */
package app.share.adduser2

import com.quarolia.domain.model.share.Receiver

private class ReceiverClickAction(
    val onClick: (Receiver) -> Unit,
    val receiver: Receiver
): () -> Unit {

    override fun invoke() {
        onClick(receiver)
    }
}
