// Stands for androidx.core's ImageViewCompat under its R8 name D1.
package D1

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/** ImageViewCompat; `c` is setImageTintList. */
object e_2 {
    fun c(view: ImageView, tint: ColorStateList?) = ImageViewCompat.setImageTintList(view, tint)
}
