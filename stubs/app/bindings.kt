// Stands for androidx.viewbinding (ViewBinding, ViewBindings) as the migration screen's Java binding names it.
package bindings

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/** ViewBinding (getRoot). */
interface LayoutBinding : ViewBinding

/** ViewBindings.findChildViewById. */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(view: View, id: Int): T? = ViewBindings.findChildViewById(view, id)
}
