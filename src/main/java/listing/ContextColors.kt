/*
 * Resolves a theme attribute, following references, and returns the resolved data as a colour int;
 * an unresolved attribute gives 0.
 */
package listing

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** Colours the theme names by attribute. */
object ContextColors {
    fun color(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }
}
