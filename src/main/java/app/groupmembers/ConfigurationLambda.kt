/*
 * Writes into the shared state according to kind: kind 0 casts the argument to String and stores
 * false, and any other kind stores a copy of the given Configuration.
 */
package app.groupmembers

import android.content.res.Configuration
import androidx.compose.runtime.MutableState

class ConfigurationLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val s = state
        when (kind) {
            0 -> {
                it as String
                s.value = false
            }
            else -> {
                it as Configuration
                s.value = Configuration(it)
            }
        }
    }
}
