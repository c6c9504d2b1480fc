/*
 * Instant show and hide, plus 250 ms alpha fades that cancel any running animation first.
 */
package viewext

import android.view.View

private const val FADE_MILLIS = 250L

fun View.showNow() {
    visibility = View.VISIBLE
}

fun View.hideNow() {
    visibility = View.GONE
}

fun View.fadeIn() {
    animate().cancel()
    showNow()
    animate().alpha(1f).setDuration(FADE_MILLIS).start()
}

fun View.fadeOut() {
    animate().cancel()
    animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction { hideNow() }.start()
}
