package listeners

import android.view.View

/** A click that runs [action]. */
class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}
