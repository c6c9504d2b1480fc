package listing

import android.view.View
import androidx.annotation.DimenRes

/**
 * Dimension helpers for views.
 */
object ResourceDimens {

    /** The dimension [id] of the view's resources, in whole pixels. */
    fun dimension(view: View, @DimenRes id: Int): Int = view.resources.getDimensionPixelSize(id)
}
