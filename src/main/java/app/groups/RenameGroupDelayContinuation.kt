/*
 * Supplies a suspendable step that only suspends its caller for two seconds.
 */
package app.groups

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RenameGroupDelayContinuation : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(2_000)
    }
}
