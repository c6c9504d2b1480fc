package app.locker.action

import mvi.StateStatus

// True when the selected items belong to the current locker and none of them is the
// current folder, one of its ancestors, or already present among the current items.
fun SharedViewState.isMoveInvalid(): Boolean {
    // With nothing selected for moving, the result is false.
    if (selectedMovingItems == null) {
        return false
    }

    // Items taken from a different locker than the selected one also give false.
    if (selectedMovingItems.first.id != selectedLocker?.id) {
        return false
    }

    // Checks both the folder itself and its descendants; the trailing "/" keeps "a/bc" from
    // matching item "a/b".
    selectedMovingItems.second.forEach { contentItem ->
        if (selectedFolder?.path == contentItem.path || selectedFolder?.path?.startsWith("${contentItem.path}/") == true) {
            return false
        }
    }

    // An item whose path already appears among the current items gives false.
    selectedMovingItems.second.forEach { contentItem ->
        if (currentItems.any { it.path == contentItem.path }) {
            return false
        }
    }

    return true
}

/**
 * Keeps every field and resets only the status to Idle.
 */
fun SharedViewState.initialState() = copy(stateStatus = StateStatus.Idle)

fun SharedViewState.toLoading() = copy(stateStatus = StateStatus.Loading)
