/*
 * Migration steps are ViewEffect singletons: initial, in progress and completed.
 */
package app.migration

import mvi.ViewEffect

sealed class MigrationStep : ViewEffect {
    object InitialStep : MigrationStep()
    object InProgressStep : MigrationStep()
    object CompletedStep : MigrationStep()
}
