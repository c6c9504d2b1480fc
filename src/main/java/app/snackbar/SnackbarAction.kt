package app.snackbar

/** What the user did with a snackbar: OptionClickListener reports DISMISS before it dismisses one. */
enum class SnackbarAction { DISMISS }
