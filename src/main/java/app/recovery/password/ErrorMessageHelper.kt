/*
 * Makes the error view visible and sets its text from a string resource resolved through the
 * view's own context.
 */
package app.recovery.password

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.textview.MaterialTextView

fun showMessage(
    errorView: MaterialTextView,
    @StringRes resId: Int
) {
    errorView.visibility = View.VISIBLE
    errorView.text = errorView.context.getString(resId)
}
