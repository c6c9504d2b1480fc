/*
 * Runs one of three actions chosen by `kind`, using `owner` and `value` cast to the types that
 * branch expects. Kind 0 passes a Suggestion to a stored callback. Kind 1 forwards UiSyncData to a
 * SyncEventListener's onItemClick. Any other kind may launch a coroutine for a RequestBuilder. A
 * mismatched owner or value throws ClassCastException when invoked.
 */
package app.share.adduser2

import android.graphics.drawable.Drawable
import app.suggestion.Suggestion
import app.sync.ui.SyncEventListener
import sync.presentation.UiSyncData
import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

private class ActionLambda(
    val kind: Int,
    val owner: Any?,
    val value: Any?
): () -> Unit {

    override fun invoke() {
        val argument = value
        val target = owner
        when (kind) {
            0 -> {
                (target as (Suggestion) -> Unit).invoke(argument as Suggestion)
            }
            1 -> {
                (target as SyncEventListener).onItemClick(argument as UiSyncData)
            }

            else -> {
                val node = target as com.bumptech.glide.integration.compose.l_2
                val currentBuilder = node.w
                val requestBuilder = argument as RequestBuilder<Drawable>
                // Nothing is launched unless the node's `w` still equals the captured builder.
                if (currentBuilder == requestBuilder) {
                    G0.i_2.e("", node.F == null)
                    val scope = node.o1()
                    // Adding Dispatchers.Main.immediate runs the block on the main thread, without
                    // a redispatch when already there.
                    val job =
                        (scope + Dispatchers.Main.immediate).launch(
                            block = com.bumptech.glide.integration.compose.n_2(node, requestBuilder, null)
                                as suspend CoroutineScope.() -> Unit
                        )
                    // The new job is kept in `F`.
                    node.F = job
                }
            }
        }
    }
}
