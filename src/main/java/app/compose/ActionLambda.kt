/*
 * Runs one of seven small actions when invoked with no arguments, chosen by the index fixed at
 * construction and applied to the single args object. Each branch casts args to the type it
 * expects.
 */
package app.compose

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import app.dialog.IAppBaseDialog
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.ui.databinding.DialogFilePasswordInputBinding
import reflect.BuiltInsCustomizer

// Several small actions, selected by index
class ActionLambda(
    val args: Any,
    val index: Int
) : Function0<Any?> {
    /**
     * Every cast is unchecked, so an args object of the wrong type for the index throws
     * ClassCastException. Index 3 returns the list itself, the default branch returns a type from
     * the built-ins, and all other branches return Unit.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                (args as Function0<*>)()
                return Unit
            }
            1 -> {
                (args as IAppBaseDialog).setShown(false)
                return Unit
            }
            2 -> {
                val state = args as MutableState<Boolean>
                // Flips the stored flag, so true becomes false and false becomes true.
                state.value = !state.value
                return Unit
            }
            3 -> return args as ArrayList<*>
            4 -> {
                ((args as Context) as? ActivityHelper)?.openDrawer()
                return Unit
            }
            5 -> {
                val binding = args as DialogFilePasswordInputBinding
                binding.errorText.visibility = View.GONE
                binding.confirmButton.setEnabled(true)
                binding.passwordInput.setError(false)
                return Unit
            }
            else -> return (args as BuiltInsCustomizer).moduleDescriptor.builtIns.anyType
        }
    }
}
