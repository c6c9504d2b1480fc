package app.snackbar

/** What the user did with a snackbar: OptionClickListener reports DISMISS before it dismisses one; the trash's
 *  multi-selection snackbar asks to RESTORE or CLEAR_TRASH. */
enum class SnackbarAction { DISMISS, RESTORE, CLEAR_TRASH }
