package operations

import com.quarolia.domain.model.locker.contentitem.ContentItem

/** Where the shared locker state comes from: items being picked to move elsewhere. */
sealed class SharedState {
    data object Selecting : SharedState()
}

/**
 * The shared state with what it asks of the screens: the folder the picked items would move to
 * ([target]), the items picked, and whether a screen should reload its list.
 */
data class StateWithInstruction(
    val origin: SharedState,
    val target: ContentItem?,
    val selectedItems: List<ContentItem>,
    val recreateList: Boolean = false,
)

fun StateWithInstruction.isInMultiselect(): Boolean = origin is SharedState.Selecting
