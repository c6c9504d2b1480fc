package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts a text on the device's clipboard. */
object ClipboardHelper {
    fun copyToClipboard(context: Context, text: String) =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(text, text))
}
