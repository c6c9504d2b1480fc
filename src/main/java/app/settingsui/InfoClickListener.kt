/*
 * Turns every click into the ACCESS menu action for the callback, whichever view was clicked.
 */
package app.settingsui

import android.view.View
import app.actionmenu.LockerMenuAction

class InfoClickListener(
  private val click:(LockerMenuAction)-> Unit
  ) : View.OnClickListener {
  override fun onClick(view: View) {
    click(LockerMenuAction.ACCESS)
  }
}
