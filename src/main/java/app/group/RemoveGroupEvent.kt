/*
 * Has the same shape as the group member effects: two singleton view effect cases with no data.
 */
package app.group

import mvi.ViewEffect

sealed class RemoveGroupEvent : ViewEffect {
    object RemoveGroupEventFirst : RemoveGroupEvent()
    object RemoveGroupEventSecond : RemoveGroupEvent()
}
