/*
 * Trash statuses: empty, soft-deleted content, or filtered soft-deleted content.
 */
package app.group

import mvi.StateStatus

sealed class TrashStateStatus : StateStatus {
    data object Empty : TrashStateStatus()
    data object SoftDeletedDataContent : TrashStateStatus()
    data object SoftDeletedFilteredDataContent : TrashStateStatus()
}
