/*
 * A click listener built in one of two modes. The drawer mode closes all drawers and then runs a
 * callback. The button mode passes the click and a wrapped listener on to the progress button.
 */
package app.settingsui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.quarolia.ui.customview.ProgressButton

class DeferredClickListener: View.OnClickListener {

  private val _view: DrawerLayout?
  private val click: (() -> Unit)?
  private val _button: ProgressButton?
  private val listener: View.OnClickListener?

  constructor(_view: DrawerLayout, click: () -> Unit) {
    this._view = _view
    this.click = click
    this._button = null
    this.listener = null
  }

  constructor(_button: ProgressButton, listener: View.OnClickListener) {
    this._button = _button
    this.listener = listener
    this._view = null
    this.click = null
  }

  /**
   * Each constructor leaves the other mode's fields null, so the safe calls skip them and only the
   * chosen mode acts, in the order written.
   */
  override fun onClick(view: View) {
      this._view?.closeDrawers()
      click?.invoke()
      _button?.handleClick(listener, view)
  }
}
