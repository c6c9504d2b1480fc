package app.locker.content

/** What a tap did to the selection: one item more (Increment) or one fewer (Decrement). */
enum class SelectionEvent {
    Increment, Decrement;

    companion object {
        // The adapter's names for the same two events.
        val SELECT = Increment
        val DESELECT = Decrement
    }
}
