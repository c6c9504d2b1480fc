package app.buttons

/** What a state button shows: its label while idle, a spinner while loading (then it takes no clicks). */
sealed class ButtonState {
    abstract val isEnabled: Boolean

    data class IdleState(val title: String, override val isEnabled: Boolean = true) : ButtonState()

    class LoadingState : ButtonState() {
        override val isEnabled: Boolean get() = false
    }
}
