/*
 * Lists the migration events as singleton objects that carry no data.
 */
package app.migration

/**
 * Sealed, so a when over MigrationEvent can cover every case without an else branch.
 */
sealed class MigrationEvent {
    object StartedEvent : MigrationEvent()
    object StoppedEvent : MigrationEvent()
    object CancelledEvent : MigrationEvent()
    object RetryEvent : MigrationEvent()
    object RecoveryKeyLoadEvent : MigrationEvent()
    object RequestRecoveryKeyEvent : MigrationEvent()
    object LockersLoadEvent : MigrationEvent()
    object RequestProfileEvent : MigrationEvent()
}
