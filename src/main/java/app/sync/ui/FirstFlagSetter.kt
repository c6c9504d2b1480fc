/*
 * Boolean callback that sets one of two Compose states to true: firstFlag on true, secondFlag on
 * false; it never sets either back to false.
 */
package app.sync.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

class FirstFlagSetter(
    val firstFlag: MutableState<Boolean>,
    val secondFlag: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            firstFlag.value = true
        } else {
            secondFlag.value = true
        }
    }
}
