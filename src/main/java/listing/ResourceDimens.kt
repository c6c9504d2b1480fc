package listing

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

/**
 * Dimension (and text colour) helpers for views.
 */
object ResourceDimens {

    /** The dimension [id] of the view's resources, in whole pixels. */
    fun dimension(view: View, @DimenRes id: Int): Int = view.resources.getDimensionPixelSize(id)

    /** Gives the text of [view] the colour [color]. */
    fun applyTint(view: TextView, @ColorInt color: Int) = view.setTextColor(color)
}
