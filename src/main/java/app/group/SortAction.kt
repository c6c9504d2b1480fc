package app.group

import mvi.ViewEffect

/** Effects of the groups list's sort bar. */
sealed class SortAction : ViewEffect {
    /** Open the sort choice. */
    data object SortingClick : SortAction()
}
