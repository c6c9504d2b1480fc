package bindings

import androidx.core.view.isVisible
import com.quarolia.feature_notifications.databinding.FragmentNotificationsBinding

/** Whether the notifications screen shows its status line above the list. */
var FragmentNotificationsBinding.isStatusVisible: Boolean
    get() = statusText.isVisible
    set(value) {
        statusText.isVisible = value
    }
