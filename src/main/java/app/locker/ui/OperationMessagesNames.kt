/*
 * Gives the locker operation events the property names the message code reads. Each property is a
 * plain getter onto a field the event already has: numberOfItems reads qtt, restore successCount
 * reads restoredItems, delete successCount reads qtt, lockerName reads lockerTitle and
 * removedItems reads items.
 */
package app.locker.ui

import app.locker.action.LockersEvent

// The names OperationMessagesKt reads the operation events' counts, lockers and items under.
val LockersEvent.FoldersMoveFail.numberOfItems get() = qtt
val LockersEvent.FilesMoveFail.numberOfItems get() = qtt
val LockersEvent.FilesDeleteFail.numberOfItems get() = qtt
val LockersEvent.FoldersDeleteFail.numberOfItems get() = qtt
val LockersEvent.FilesRemoveFail.numberOfItems get() = qtt
val LockersEvent.FoldersRemoveFail.numberOfItems get() = qtt
val LockersEvent.FilesRestoreFail.numberOfItems get() = qtt
val LockersEvent.FoldersRestoreFail.numberOfItems get() = qtt
/**
 * Restore successes expose both names: numberOfItems reads qtt and successCount reads
 * restoredItems, two separate fields.
 */
val LockersEvent.FilesRestoreSuccess.numberOfItems get() = qtt
val LockersEvent.FoldersRestoreSuccess.numberOfItems get() = qtt
val LockersEvent.ItemsRestoreSuccess.successCount get() = restoredItems
val LockersEvent.FilesRestoreSuccess.successCount get() = restoredItems
val LockersEvent.FoldersRestoreSuccess.successCount get() = restoredItems
/**
 * Delete successes take successCount from qtt, unlike the restore events.
 */
val LockersEvent.FilesDeleteSuccess.successCount get() = qtt
val LockersEvent.FoldersDeleteSuccess.successCount get() = qtt
val LockersEvent.ItemsRemoveSuccess.lockerName get() = lockerTitle
val LockersEvent.FilesRemoveSuccess.lockerName get() = lockerTitle
val LockersEvent.FoldersRemoveSuccess.lockerName get() = lockerTitle
val LockersEvent.FilesRemoveSuccess.removedItems get() = items
val LockersEvent.FoldersRemoveSuccess.removedItems get() = items
