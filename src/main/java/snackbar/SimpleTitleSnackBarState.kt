package snackbar

/** The actions of the multi-selection snackbar. */
enum class SimpleTitleSnackBarState { Download, Move, More, Cancel }
