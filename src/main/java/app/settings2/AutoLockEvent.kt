/*
 * Defines the auto-lock events, whose single case carries a new timer value as a Long.
 */
package app.settings2

sealed class AutoLockEvent {
    data class ChangeAutoLockTimer(val timer: Long) : AutoLockEvent()
}
