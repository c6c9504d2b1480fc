/*
 * A function object returning a view's parent, or null at the root.
 */
package viewutil

import android.view.ViewParent

object ParentAccessor : (ViewParent) -> ViewParent? {
  override fun invoke(viewParent: ViewParent): ViewParent? = viewParent.parent
}
