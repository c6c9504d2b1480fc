/*
 * Immutable value holder carrying a single Long timer, with data-class equality and copy.
 */
package app.autolock

data class AutoLockSheetArguments(val timer: Long)
