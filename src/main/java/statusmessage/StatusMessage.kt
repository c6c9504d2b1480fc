package statusmessage

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.google.android.material.color.MaterialColors
import com.quarolia.feature_share.databinding.FragmentShareAddUserBinding

/** Shows [title] as the screen's status line, in the colour [iconColorAttr] names, in place of any fading message. */
fun FragmentShareAddUserBinding.hideErrorAndShowText(@StringRes title: Int, @AttrRes iconColorAttr: Int) {
    titleText.animate().cancel()
    titleText.alpha = 1f
    titleText.setText(title)
    titleText.setTextColor(MaterialColors.getColor(titleText, iconColorAttr))
    titleText.visibility = android.view.View.VISIBLE
}
