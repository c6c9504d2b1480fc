/*
 * Helpers for text views: one attaches a ClickListener built from a handler and an AutoLockAction
 * and then shows and enables the view; the other resolves the theme's locker_surface_text color
 * and passes it to ResourceDimens.applyTint.
 */
package app.autolock

import android.view.View
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView
import app.extensions.getThemeColor
import com.quarolia.ui.R
import listing.ResourceDimens

internal object ViewUtils {
    /**
     * The listener is attached before the view is made visible and enabled, so it already responds
     * to taps once shown.
     */
    fun MaterialTextView.bindClickable(action: AutoLockAction, onClick: ClickHandler) {
        setOnClickListener(ClickListener(onClick, action))
        visibility = View.VISIBLE
        isEnabled = true
    }

    fun TextView.applyThemeTint() =
        ResourceDimens.applyTint(this, context.getThemeColor(R.attr.locker_surface_text))
}
