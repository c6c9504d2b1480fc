package app.extensions

import app.group.GroupViewState

/** Whether "select all" has anything left to select on the group screen. */
val GroupViewState.canSelectAll: Boolean
    get() = currentItems.any { !it.isSelected }

/** Whether "deselect all" has anything to deselect on the group screen. */
val GroupViewState.canDeselectAll: Boolean
    get() = currentItems.any { it.isSelected }
