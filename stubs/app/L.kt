// Stands for androidx.appcompat's AppCompatResources under its R8 name L.n0_2: d = getDrawable.
package L

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object n0_2 {
    fun d(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
