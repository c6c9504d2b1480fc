// Stands for androidx.viewbinding (ViewBinding, ViewBindings) under its R8 name D2.
package D2

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/** ViewBinding whose getRoot is `b()` (the Java bindings implement it). */
interface a_2 : ViewBinding {
    fun b(): View
    override fun getRoot(): View = b()
}

/** ViewBindings; `d` is findChildViewById. */
object b_2 {
    @JvmStatic
    fun <T : View> d(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)
}

/** ViewBinding (getRoot), as the bindings of com/quarolia/android/... and feature_recovery name it. */
interface OperationsSharedViewModel : ViewBinding

/** ViewBindings.findChildViewById, as those bindings name it. */
object LockerHandlerImpl {
    @JvmStatic
    fun <T : View> findChildViewById(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)
}
