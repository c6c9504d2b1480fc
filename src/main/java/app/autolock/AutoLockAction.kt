package app.autolock

/** The auto-lock sheet's choices: the preset timers, a custom number of hours, or closing it. */
enum class AutoLockAction { FIVE, TEN, FIFTEEN, THIRTY, HOUR, CUSTOM, CANCEL }
