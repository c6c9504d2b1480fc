package app.group

import com.quarolia.common_utils.viewmodels.Event2

/**
 * Has only one case, which carries no data.
 */
sealed class GroupEvent : Event2 {
    object GroupEventEmpty : GroupEvent()
}
