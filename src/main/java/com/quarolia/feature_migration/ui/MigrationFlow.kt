/*
 * Names the two migration flows that MigrationFragment can render.
 */
package com.quarolia.feature_migration.ui

enum class MigrationFlow {
    RecoveryKey,
    Lockers
}
