// Stands for androidx.viewbinding (ViewBinding, ViewBindings) as the Java bindings under com/quarolia/ui name it.
package binding

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/** ViewBinding (getRoot). */
interface OperationsSharedViewModel : ViewBinding

/** ViewBindings.findChildViewById, under both names the bindings use. */
object LockerHandlerImpl {
    @JvmStatic
    fun findChildView(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
