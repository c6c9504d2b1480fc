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

/** The shared lockers' empty state: nobody shares a locker with the user yet. */
fun ComponentStateBinding.setEmptyState() = showState(
    com.quarolia.ui.R.drawable.empty_shared,
    root.context.getString(com.quarolia.ui.R.string.shared_empty_title),
    root.context.getString(com.quarolia.ui.R.string.shared_empty_desc)
)
