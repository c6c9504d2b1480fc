package snack

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** What the selection snackbar's buttons ask for. */
enum class SnackAction { DOWNLOAD, DELETE, MORE, DISMISS }

/** The selection snackbar the screens keep while items are selected. */
typealias SnackController = app.snackbar.MultiSelectionSnackbar

object SnackHelper {
    /** A short message at the bottom of [view]. */
    fun showMessage(view: View, message: String) = Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()

    /**
     * Makes a snackbar on [view] lasting [duration] (with [text] and [actionText] if given) and hands
     * it to [onCreated], which sets it up; it is shown later, when items get selected.
     */
    fun show(view: View, duration: Int, text: String?, actionText: String?, onCreated: (Snackbar) -> Unit) {
        val snackbar = Snackbar.make(view, text ?: "", duration)
        if (actionText != null) snackbar.setAction(actionText) {}
        onCreated(snackbar)
    }
}
