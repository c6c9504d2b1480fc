/*
 * Defines the auto-lock state statuses, of which only a default object exists.
 */
package app.settings2

import mvi.StateStatus

sealed class AutoLockStatus: StateStatus {
    object AutoLockStatusDefault : AutoLockStatus()
}
