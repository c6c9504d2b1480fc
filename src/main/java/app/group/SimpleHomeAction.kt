package app.group

import mvi.ViewEffect

/** Outcome of a group action: first when it went through, second when it failed. */
sealed class SimpleHomeAction : ViewEffect {
    data object FirstAction : SimpleHomeAction()
    data object SecondAction : SimpleHomeAction()
}
