/*
 * Carries every value InputDialog displays and every callback it fires. A non-null error shows the
 * error row, and null hides it.
 */
package app.dialogs

data class InputDialogState(
    val title: String,
    val subtitle: String,
    val input: String,
    val inputHint: String,
    val isLoading: Boolean,
    val submitButtonText: String,
    val cancelButtonText: String,
    val isSubmitButtonActive: Boolean,
    val isCancelButtonActive: Boolean,
    val onSubmitButtonClick: () -> Unit,
    val onCancelButtonClick: () -> Unit,
    val onTextInputChange: (String) -> Unit,
    val error: String?,
)
