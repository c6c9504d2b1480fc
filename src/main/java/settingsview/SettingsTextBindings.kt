package settingsview

import android.view.View
import androidx.annotation.DrawableRes
import com.quarolia.ui.databinding.ViewSettingsTextBinding
import views.show

fun ViewSettingsTextBinding.bindSettingsText(
    subtitle: String?,
    title: String? = null,
    @DrawableRes iconRes: Int? = null,
    onClick: (() -> Unit)? = null,
    trailingIconVisible: Boolean = true
) {
    // The listener is always set; with a null onClick a tap does nothing.
    root.setOnClickListener { onClick?.invoke() }
    subtitleText.text = subtitle
    // Icon and title are only made visible here, never hidden, so a reused view keeps its earlier
    // state.
    iconRes?.let {
        icon.visibility = View.VISIBLE
        icon.setImageResource(iconRes)
    }
    title?.let {
        titleText.show()
        titleText.text = it
    }
    trailingIcon.visibility = if (trailingIconVisible) View.VISIBLE else View.GONE
}
