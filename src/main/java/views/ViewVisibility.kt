package views

import android.view.View

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view and gives its space up. */
fun View.hide() {
    visibility = View.GONE
}

fun View.visible() = show()

fun View.gone() = hide()

/** Hides the view and keeps its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Sets the view's margins back to none. */
fun View.resetMargins() {
    (layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let { params ->
        params.setMargins(0, 0, 0, 0)
        layoutParams = params
    }
}
