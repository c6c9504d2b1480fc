package app.locker.content

/** A row of a list with multi-selection was selected or deselected. */
sealed class SelectionEvent {
    data object ItemSelected : SelectionEvent()
    data object ItemDeselected : SelectionEvent()
}
