package stateview

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.quarolia.domain.enums.ActionState
import com.quarolia.ui.databinding.ComponentStateBinding

/** The list's error state: its picture, title and text, no buttons. */
fun ComponentStateBinding.showErrorState(@DrawableRes icon: Int, title: String, description: String) =
    showEmptyState(icon, title, description)

/**
 * The list's empty state: picture, title and text, and a button (when [buttonText] is given and
 * [isButtonEnabled]) whose tap runs [onClick]; a disabled button's tap runs [onDisabledClick].
 */
fun ComponentStateBinding.showEmptyState(
    @DrawableRes icon: Int,
    title: String,
    description: String,
    buttonText: String? = null,
    isButtonEnabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onDisabledClick: (() -> Unit)? = null,
) {
    this.icon.setImageResource(icon)
    this.title.text = title
    subtitle.text = description
    primaryButton.isVisible = buttonText != null && (isButtonEnabled || onDisabledClick != null)
    primaryButton.text = buttonText
    primaryButton.setOnClickListener { (if (isButtonEnabled) onClick else onDisabledClick)?.invoke() }
    secondaryButton.isVisible = false
}

/**
 * An open locker with nothing in it: the empty state with its upload button, and the second
 * button (request files, labelled [secondaryLabel]) when [useSecondaryButton] and its state is
 * not hidden.
 */
fun showEmptyLockerState(
    @DrawableRes icon: Int,
    secondaryLabel: Int,
    secondaryState: ActionState,
    binding: ComponentStateBinding,
    onClick: (() -> Unit)?,
    onDisabledClick: (() -> Unit)?,
    onSecondaryClick: (() -> Unit)?,
    title: String,
    description: String,
    buttonText: String,
    isButtonEnabled: Boolean,
    useSecondaryButton: Boolean,
) {
    binding.showEmptyState(icon, title, description, buttonText, isButtonEnabled, onClick, onDisabledClick)
    binding.secondaryButton.isVisible = useSecondaryButton && secondaryState != ActionState.HIDDEN
    if (secondaryLabel != 0) binding.secondaryButton.setText(secondaryLabel)
    binding.secondaryButton.setOnClickListener { onSecondaryClick?.invoke() }
}
