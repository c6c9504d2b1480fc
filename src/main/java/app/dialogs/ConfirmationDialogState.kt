/*
 * Holds the text, test tags, click handlers and flags that ConfirmationDialog reads to draw a
 * title, a subtitle and one or two buttons.
 */
package app.dialogs

/**
 * isCancelButtonActive defaults to the opposite of isLoading, so a loading dialog hides its cancel
 * button unless the caller passes true.
 */
data class ConfirmationDialogState(
    val title: String,
    val subtitle: String,
    val submitButtonLabel: String,
    val submitButtonClick: Function0<Unit> = DefaultSubmitAction,
    val submitButtonTestTag: String,
    val cancelButtonLabel: String,
    val cancelButtonClick: Function0<Unit> = DefaultCancelAction,
    val cancelButtonTestTag: String,
    val isErrorButton: Boolean = true,
    val isLoading: Boolean = false,
    val isCancelButtonActive: Boolean = !isLoading,
) {
    /**
     * Default no-op handlers used when a caller gives no click action.
     */
    object DefaultSubmitAction : Function0<Unit> {
        override fun invoke() {
        }
    }

    object DefaultCancelAction : Function0<Unit> {
        override fun invoke() {
        }
    }
}
