// kotlinx.coroutines' builders (BuildersKt) under the short name the NPS sheet's handlers use: execute
// launches the block apart from the screen, so closing the sheet does not cancel it.
package app.animation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineBuilders {
    @OptIn(DelicateCoroutinesApi::class)
    fun execute(block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launch(block = block)
}
