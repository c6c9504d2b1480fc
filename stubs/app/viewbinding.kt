// Stands for androidx.viewbinding (ViewBinding, ViewBindings) as the action sheets' Java bindings name it.
package viewbinding

import android.view.View

/** ViewBinding (getRoot). */
interface ViewBinding : androidx.viewbinding.ViewBinding

/** ViewBindings.findChildViewById. */
object ViewBindings {
    @JvmStatic
    fun <T : View> findChildViewById(view: View, id: Int): T? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
}
