package app.locker.content

/** A row of a list with multi-selection was selected (one item more) or deselected (one fewer). */
enum class SelectionEvent {
    ItemSelected, ItemDeselected;

    companion object {
        // The other screens' names for the same two events.
        val Increment = ItemSelected
        val Decrement = ItemDeselected
        val SELECT = ItemSelected
        val DESELECT = ItemDeselected
    }
}
