package listing

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import android.view.ViewGroup
import com.quarolia.android.encrypt.cloud.R
import androidx.annotation.DimenRes

/**
 * Dimension (and text colour) helpers for views.
 */
object ResourceDimens {

    /** The dimension [id] of the view's resources, in whole pixels. */
    fun dimension(view: View, @DimenRes id: Int): Int = view.resources.getDimensionPixelSize(id)

    /** Gives the text of [view] the colour [color]. */
    fun applyTint(view: TextView, @ColorInt color: Int) = view.setTextColor(color)
    /** The screen's side margins on [view]. */
    fun applyTo(view: View) {
        val margin = dimension(view, R.dimen.padding_16)
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply { marginStart = margin; marginEnd = margin }
    }

    /** The row's default end margin on [view]. */
    fun setDefaultMargin(view: View) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = dimension(view, R.dimen.padding_16)
    }

    /** The row's default end padding on [view]. */
    fun setDefaultPadding(view: View) {
        view.setPaddingRelative(view.paddingStart, view.paddingTop, dimension(view, R.dimen.padding_16), view.paddingBottom)
    }
}
