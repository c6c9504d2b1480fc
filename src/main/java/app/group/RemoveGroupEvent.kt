package app.group

import com.quarolia.common_utils.viewmodels.ViewEffect

/**
 * A one-shot effect with two cases that carry no data.
 */
sealed class RemoveGroupEvent : ViewEffect {
    object RemoveGroupEventFirst : RemoveGroupEvent()
    object RemoveGroupEventSecond : RemoveGroupEvent()
}
