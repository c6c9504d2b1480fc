/*
 * Each method makes one logEvent call with the fixed CATEGORY and an action string spelled like
 * the method name. The no-argument events send nothing beyond those two.
 */
package analytics

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import tracking.FirebaseTracker

/**
 * Sends locker, folder, file and unlock events under the "fileManagement" category, each named
 * after its method; a given value goes out as the label.
 */
class FileManagementAnalyticsImpl(private val firebaseTracker: FirebaseTracker) : FileManagementAnalytics {
    /**
     * The action strings are literals. Renaming a method leaves its event name unchanged, while
     * editing a string changes what the tracker receives.
     */
    override fun addFileCancel() {
        firebaseTracker.logEvent(CATEGORY, "addFileCancel")
    }

    override fun addFileFail() {
        firebaseTracker.logEvent(CATEGORY, "addFileFail")
    }

    override fun createLockerIntent() {
        firebaseTracker.logEvent(CATEGORY, "createLockerIntent")
    }

    override fun createLockerSuccess() {
        firebaseTracker.logEvent(CATEGORY, "createLockerSuccess")
    }

    override fun deleteLockerIntent() {
        firebaseTracker.logEvent(CATEGORY, "deleteLockerIntent")
    }

    override fun deleteLockerSuccess() {
        firebaseTracker.logEvent(CATEGORY, "deleteLockerSuccess")
    }

    override fun downloadButtonClick() {
        firebaseTracker.logEvent(CATEGORY, "downloadButtonClick")
    }

    override fun downloadCancel() {
        firebaseTracker.logEvent(CATEGORY, "downloadCancel")
    }

    override fun downloadFail() {
        firebaseTracker.logEvent(CATEGORY, "downloadFail")
    }

    override fun downloadSuccess() {
        firebaseTracker.logEvent(CATEGORY, "downloadSuccess")
    }

    override fun folderRenameSuccess() {
        firebaseTracker.logEvent(CATEGORY, "folderRenameSuccess")
    }

    override fun masterPassUnlockFail() {
        firebaseTracker.logEvent(CATEGORY, "masterPassUnlockFail")
    }

    override fun masterPasswordEntryScreen() {
        firebaseTracker.logEvent(CATEGORY, "masterPasswordEntryScreen")
    }

    override fun moveButtonClick() {
        firebaseTracker.logEvent(CATEGORY, "moveButtonClick")
    }

    override fun moveFail() {
        firebaseTracker.logEvent(CATEGORY, "moveFail")
    }

    override fun moveSuccess() {
        firebaseTracker.logEvent(CATEGORY, "moveSuccess")
    }

    override fun newFolderSuccess() {
        firebaseTracker.logEvent(CATEGORY, "newFolderSuccess")
    }

    override fun openLocker() {
        firebaseTracker.logEvent(CATEGORY, "openLocker")
    }

    override fun renameLockerIntent() {
        firebaseTracker.logEvent(CATEGORY, "renameLockerIntent")
    }

    override fun renameLockerSuccess() {
        firebaseTracker.logEvent(CATEGORY, "renameLockerSuccess")
    }

    override fun searchAction() {
        firebaseTracker.logEvent(CATEGORY, "searchAction")
    }

    /**
     * This is the only event here with a numeric payload: fileSize goes in the named value
     * parameter, not as a label. For example, a 2048-byte file logs action addFileSuccess with
     * value 2048.
     */
    override fun addFileSuccess(fileSize: Long) {
        firebaseTracker.logEvent(CATEGORY, "addFileSuccess", value = fileSize)
    }

    /**
     * This method and the five after it pass their single string as the third positional logEvent
     * argument, the slot the other analytics classes use for their label.
     */
    override fun fileRenameSuccess(value: String) {
        firebaseTracker.logEvent(CATEGORY, "fileRenameSuccess", value)
    }

    override fun folderDeleteSuccess(value: String) {
        firebaseTracker.logEvent(CATEGORY, "folderDeleteSuccess", value)
    }

    override fun masterPassUnlockSuccess(value: String) {
        firebaseTracker.logEvent(CATEGORY, "masterPassUnlockSuccess", value)
    }

    /**
     * The extension is sent exactly as given; this class does not change its case or strip a dot.
     */
    override fun openFileSuccess(extension: String) {
        firebaseTracker.logEvent(CATEGORY, "openFileSuccess", extension)
    }

    override fun subscriptionStatus(label: String) {
        firebaseTracker.logEvent(CATEGORY, "subscriptionStatus", label)
    }

    override fun viewModeSelection(label: String) {
        firebaseTracker.logEvent(CATEGORY, "viewModeSelection", label)
    }

    private companion object {
        /**
         * Kept private to this class, unlike the category constants the other analytics classes
         * import from their interfaces.
         */
        const val CATEGORY = "fileManagement"
    }
}
