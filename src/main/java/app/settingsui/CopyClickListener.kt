/*
 * On click, copies the edit field's text to the clipboard as plain text, shows a dismissible
 * confirmation snackbar anchored to that field, and then fires the field's send event.
 */
package app.settingsui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.snackbar.SnackbarFactory
import com.quarolia.ui.R
import com.quarolia.ui.customview.CopyEditText

class CopyClickListener(
    private val context: Context,
    private val editText: CopyEditText
) : View.OnClickListener {
  override fun onClick(view: View) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.text_type_config), editText.text))
    SnackbarFactory.showWithDismiss(
      anchorView= editText,
      text= context.getString(R.string.config_copied_message)
    )
    // This runs only after the clipboard write and the snackbar, so the event follows a finished
    // copy.
    editText.sendEvent.invoke()
  }
}
