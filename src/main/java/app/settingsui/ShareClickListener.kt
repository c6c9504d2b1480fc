/*
 * On click, opens the system share chooser with the field's text as plain text, then fires the
 * field's send event.
 */
package app.settingsui

import android.content.Context
import android.content.Intent
import android.view.View
import com.quarolia.ui.customview.DisabledShareEditText

class ShareClickListener(
  private val context: Context,
  private val editText: DisabledShareEditText
) : View.OnClickListener {
  override fun onClick(view: View) {
    val sendIntent = Intent().apply {
      action = Intent.ACTION_SEND
      putExtra(Intent.EXTRA_TEXT, editText.textView.text)
      type = "text/plain"
    }
    // A null title lets the system show its default chooser title.
    val shareIntent = Intent.createChooser(sendIntent, null)
    context.startActivity(shareIntent)
    editText.sendEvent.invoke()
  }
}
