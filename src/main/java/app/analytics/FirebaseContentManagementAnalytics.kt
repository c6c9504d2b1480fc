/*
 * Implements ContentManagementAnalytics by forwarding a few user-interface events to
 * FirebaseTracker as fixed category and action string pairs. The nine delete, restore and
 * soft-delete lifecycle callbacks all take file size, timing, three ownership flags and a locker
 * id, and all have empty bodies. Only the four parameterless events reach the tracker. Each
 * forwarded call is a single trackEvent with constant strings, and the class keeps no state of its
 * own.
 */
package app.analytics

import tracking.FirebaseTracker
import com.quarolia.domain.analytics.interfaces.ContentManagementAnalytics

internal class FirebaseContentManagementAnalytics(private val firebaseTracker: FirebaseTracker) : ContentManagementAnalytics {
    /**
     * None of the arguments are read, and the call returns at once without touching
     * firebaseTracker; the eight lifecycle callbacks below behave the same way.
     */
    override fun onDeleteMultiLockerSuccess(deletedFileSize: Int, transactionTime: Long, youDeleted: Boolean, fromOtherDeleted: Boolean, noAccessDeleted: Boolean, lockerId: String) {
    }

    override fun onDeleteMultiLockerFail(deletedFileSize: Int, transactionTime: Long, youDeleted: Boolean, fromOtherDeleted: Boolean, noAccessDeleted: Boolean, lockerId: String) {
    }

    override fun onDeleteMultiLockerAttempt(deletedFileSize: Int, transactionTime: Long, youDeleted: Boolean, fromOtherDeleted: Boolean, noAccessDeleted: Boolean, lockerId: String) {
    }

    override fun onRestoreAttempt(deletedFileSize: Int, transactionTime: Long, youDeleted: Boolean, fromOtherDeleted: Boolean, noAccessDeleted: Boolean, lockerId: String) {
    }

    override fun onRestoreSuccessful(deletedFileSize: Int, transactionTime: Long, youDeleted: Boolean, fromOtherDeleted: Boolean, noAccessDeleted: Boolean, lockerId: String) {
    }

    override fun onRestoreError(deletedFileSize: Int, transactionTime: Long, youDeleted: Boolean, fromOtherDeleted: Boolean, noAccessDeleted: Boolean, lockerId: String) {
    }

    override fun onSoftDeleteAttempt(deletedFileSize: Int, transactionTime: Long, youDeleted: Boolean, fromOtherDeleted: Boolean, noAccessDeleted: Boolean, lockerId: String) {
    }

    override fun onSoftDeleteSuccessful(deletedFileSize: Int, transactionTime: Long, youDeleted: Boolean, fromOtherDeleted: Boolean, noAccessDeleted: Boolean, lockerId: String) {
    }

    override fun onSoftDeleteError(deletedFileSize: Int, transactionTime: Long, youDeleted: Boolean, fromOtherDeleted: Boolean, noAccessDeleted: Boolean, lockerId: String) {
    }

    /**
     * The first argument files all three restore taps under the softDelete category, and the
     * second names the exact action. Changing either string changes the event the tracker
     * receives.
     */
    override fun onRestoreButtonTap() {
        firebaseTracker.trackEvent("softDelete", "fileFolderDelete_restore_intent_button_tap")
    }

    override fun onRestoreAllButtonTap() {
        firebaseTracker.trackEvent("softDelete", "fileFolderDelete_restoreAll_intent_button_tap")
    }

    override fun onRestoreUndoButtonTap() {
        firebaseTracker.trackEvent("softDelete", "fileFolderDelete_toast_restore_undo_button_tap")
    }

    /**
     * Unlike the restore taps, this event is filed under the fileManagement category.
     */
    override fun onPermanentDeleteModalShown() {
        firebaseTracker.trackEvent("fileManagement", "fileFolderDelete_modal_displayed")
    }

    companion object
}
