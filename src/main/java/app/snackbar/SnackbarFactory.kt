package app.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.quarolia.ui.R

/**
 * Makes the app's snackbars: plain, with an icon before the text, with an action button (undo) or
 * with a button that closes it. [anchor] (a view id) lifts the snackbar above that view.
 */
object SnackbarFactory {

    fun showSimple(anchorView: View, text: String): Snackbar =
        make(anchorView, text, Snackbar.LENGTH_LONG, 2, View.NO_ID).also { it.show() }

    fun showWithIcon(
        anchorView: View,
        text: String,
        duration: Int = Snackbar.LENGTH_LONG,
        maxLines: Int = 2,
        anchor: Int = View.NO_ID,
        bottomPadding: Int = 0,
    ): Snackbar = make(anchorView, text, duration, maxLines, anchor, bottomPadding).also {
        it.textView().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_snackbar_info, 0, 0, 0)
        it.show()
    }

    fun showWithAction(
        anchorView: View,
        text: String,
        duration: Int = Snackbar.LENGTH_LONG,
        undo: (() -> Unit)? = null,
        maxLines: Int = 2,
        anchor: Int = View.NO_ID,
        bottomPadding: Int = 0,
    ): Snackbar = make(anchorView, text, duration, maxLines, anchor, bottomPadding).also { snackbar ->
        if (undo != null) snackbar.setAction(R.string.snackbar_undo) { undo() }
        snackbar.show()
    }

    fun showWithDismiss(anchorView: View, text: String, onDismiss: (() -> Unit)? = null): Snackbar =
        make(anchorView, text, Snackbar.LENGTH_INDEFINITE, 2, View.NO_ID).also { snackbar ->
            snackbar.setAction(R.string.snackbar_dismiss) { onDismiss?.invoke() }
            snackbar.show()
        }

    /** A snackbar made (not shown) on [anchorView], handed to [setUp] before it is returned. */
    fun createSnackbar(anchorView: View, duration: Int, text: String?, anchor: Int?, setUp: (Snackbar) -> Unit): Snackbar =
        make(anchorView, text.orEmpty(), duration, 2, anchor ?: View.NO_ID).also(setUp)

    private fun make(view: View, text: String, duration: Int, maxLines: Int, anchor: Int, bottomPadding: Int = 0): Snackbar =
        Snackbar.make(view, text, duration).also { snackbar ->
            snackbar.textView().maxLines = maxLines
            if (anchor != View.NO_ID) snackbar.setAnchorView(anchor)
            // Lifts the snackbar by [bottomPadding] pixels, above the screen's bottom bar.
            if (bottomPadding != 0) {
                val params = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin += bottomPadding
                snackbar.view.layoutParams = params
            }
            snackbar.setBackgroundTint(ContextCompat.getColor(view.context, R.color.snackbar_background))
        }

    private fun Snackbar.textView(): TextView = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
}

fun View.showSnackbar(text: String) = SnackbarFactory.showSimple(this, text)

fun View.showSnackbarWithIcon(text: String) = SnackbarFactory.showWithIcon(this, text)

/** As [showSnackbarWithIcon], on the warning colour. */
fun View.showWarningSnackbar(text: String) = SnackbarFactory.showWithIcon(this, text).also {
    it.setBackgroundTint(ContextCompat.getColor(context, R.color.snackbar_warning))
}

fun View.showSnackbarWithAction(text: String) = SnackbarFactory.showWithAction(this, text)
