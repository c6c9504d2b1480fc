/*
 * One click listener type that does different work depending on kind. It can close the locker, run
 * a plain callback, send LockerMenuAction.ACCESS to a handler, or toggle masking on a
 * PasswordEditText.
 */
package app.selremex.ui

import android.view.View
import app.actionmenu.LockerMenuAction
import app.ui.mask.MaskTransformationMethod
import com.quarolia.feature_share.ui.locker.SelreMexFragment
import com.quarolia.ui.customview.password.PasswordEditText

class ShareClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 -> (target as SelreMexFragment).closeLocker()
      1 -> (target as () -> Unit).invoke()
      2 -> {
        (target as (LockerMenuAction) -> Unit)(LockerMenuAction.ACCESS)
      }
      else -> {
        val comb: PasswordEditText = target as PasswordEditText
        // When the mask transformation is on, the click removes it and shows ic_eye. Otherwise it
        // installs a new mask and shows ic_no_eye.
        val isPasswordVisible = comb.editText.transformationMethod is MaskTransformationMethod
        val iconImageView = comb.icon
        with(comb.editText) {
          if (isPasswordVisible) {
            transformationMethod = null
            iconImageView.setImageResource(R.drawable.ic_eye)
          } else {
            transformationMethod = MaskTransformationMethod()
            iconImageView.setImageResource(R.drawable.ic_no_eye)
          }
          // text.length is the position after the last character, so the cursor sits at the end
          // after each toggle.
          setSelection(text.length)
        }
      }
    }
  }
}
