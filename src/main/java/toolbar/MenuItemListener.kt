package toolbar

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import k0.h_2
import k0.s_2
import k0.t_2
import app.preview.ui.MenuClickListener

/**
 * Shared listener whose behaviour depends on [target]. As a transfer function it evaluates the
 * [t_2] parameters: a power curve at or above the threshold, a linear segment below it. As a
 * toolbar menu listener it forwards the clicked item id to a [MenuClickListener].
 */
class MenuItemListener(val target: Any) :
    h_2,
    Toolbar.OnMenuItemClickListener {
    override fun c(x: Double): Double {
        // The mode value is read but never used; the result depends only on x and the t_2 fields.
        val mode: s_2.a_2 = s_2.r
        val function = target as t_2
        val result: Double
        // x equal to e takes the power branch, so e itself belongs to the curve, not the linear
        // segment.
        if (x >= function.e) {
            result = Math.pow(function.b * x + function.c, function.a) + function.f
        } else {
            val linear = function.d * x
            result = function.g + linear
        }
        return result
    }

    /**
     * Returning true reports every click as handled, whatever the id.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (target as MenuClickListener).invoke(item.itemId)
        return true
    }
}
