// Stands for androidx.appcompat's AppCompatResources under its R8 name m1.
package m1

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.content.res.AppCompatResources

/** AppCompatResources. */
object a_2 {
    fun getColorStateList(context: Context, resId: Int): ColorStateList? = AppCompatResources.getColorStateList(context, resId)
}
