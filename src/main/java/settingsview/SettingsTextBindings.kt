/*
 * Fills a settings text row. The subtitle always comes from label, the icon and title appear only
 * when given, and the trailing icon is shown or gone according to the flag.
 */
package settingsview

import android.view.View
import androidx.annotation.DrawableRes
import com.quarolia.ui.databinding.ViewSettingsTextBinding
import views.show

fun ViewSettingsTextBinding.bindSettingsText(
    label: String?,
    textRes: String? = null,
    @DrawableRes iconRes: Int? = null,
    onClicked: (() -> Unit)? = null,
    trailingIconVisible: Boolean = true
) {
    // The listener is always set; with a null onClicked a tap does nothing.
    root.setOnClickListener { onClicked?.invoke() }
    subtitleText.text = label
    // A null iconRes leaves the icon's visibility unchanged, so a reused row keeps its previous
    // icon state.
    iconRes?.let {
        icon.visibility = View.VISIBLE
        icon.setImageResource(iconRes)
    }
    // A null textRes likewise leaves the title's visibility and text as they were.
    textRes?.let {
        titleText.show()
        titleText.text = it
    }
    trailingIcon.visibility = if (trailingIconVisible) View.VISIBLE else View.GONE
}
