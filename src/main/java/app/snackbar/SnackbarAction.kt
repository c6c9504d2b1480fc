package app.snackbar

/** What the multi-selection snackbar of the trash asks for. */
enum class SnackbarAction { DISMISS, RESTORE, CLEAR_TRASH }
