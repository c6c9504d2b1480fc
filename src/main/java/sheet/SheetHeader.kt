package sheet

import android.graphics.drawable.Drawable

/** What an action sheet shows above its rows. */
sealed class SheetHeader {
    /** A title with an icon beside it. */
    data class TitleWithIcon(val text: String, val icon: Drawable?) : SheetHeader()
}
