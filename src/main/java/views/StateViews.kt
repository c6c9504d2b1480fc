package views

import androidx.annotation.DrawableRes
import com.quarolia.ui.databinding.ComponentStateBinding

/** Shows the empty-state panel with [iconRes], [title] and [description]. */
fun ComponentStateBinding.showState(@DrawableRes iconRes: Int, title: String, description: String) {
    icon.setImageResource(iconRes)
    this.title.text = title
    subtitle.text = description
    root.show()
}

/** Hides the empty-state panel. */
fun ComponentStateBinding.hideState() = root.hide()
