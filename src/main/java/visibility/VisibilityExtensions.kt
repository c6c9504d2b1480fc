package visibility

import android.view.View

/** Hides the view but keeps its place in the layout. */
fun View.hideKeepingState() {
    visibility = View.INVISIBLE
}

fun View.showKeepingState() {
    visibility = View.VISIBLE
}
