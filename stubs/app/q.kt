// Stands for androidx.appcompat's ListPopupWindow under its R8 name q.J_2, with the members ActionMenu uses:
// p = setAdapter, H = modal, I = the popup window (setFocusable), x = anchor, e = vertical offset,
// i = setBackgroundDrawable, y = item click listener, b = show.
package q

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.appcompat.widget.ListPopupWindow

class J_2(context: Context) : ListPopupWindow(context) {
    fun p(adapter: ListAdapter?) = setAdapter(adapter)

    var H: Boolean
        get() = isModal
        set(value) { isModal = value }

    val I: J_2 get() = this

    fun setFocusable(focusable: Boolean) { isModal = focusable }

    var x: View?
        get() = anchorView
        set(value) { anchorView = value }

    var e: Int
        get() = verticalOffset
        set(value) { verticalOffset = value }

    fun i(drawable: Drawable?) = setBackgroundDrawable(drawable)

    var y: AdapterView.OnItemClickListener? = null
        set(value) { field = value; setOnItemClickListener(value) }

    fun b() = show()
}
