/*
 * Declares one call per tracked event, each returning nothing and left to an implementing
 * analytics back end; most take no arguments, and seven carry a single value describing the event.
 */
package com.quarolia.domain.analytics.interfaces

/**
 * Events of locker, folder and file handling, and of master password unlock.
 */
interface FileManagementAnalytics {
    fun addFileCancel()
    fun addFileFail()
    fun addFileSuccess(fileSize: Long)
    fun createLockerIntent()
    fun createLockerSuccess()
    fun deleteLockerIntent()
    fun deleteLockerSuccess()
    fun downloadButtonClick()
    fun downloadCancel()
    fun downloadFail()
    fun downloadSuccess()
    fun fileRenameSuccess(value: String)
    fun folderDeleteSuccess(value: String)
    fun folderRenameSuccess()
    fun masterPassUnlockFail()
    fun masterPassUnlockSuccess(value: String)
    fun masterPasswordEntryScreen()
    fun moveButtonClick()
    fun moveFail()
    fun moveSuccess()
    fun newFolderSuccess()
    fun openFileSuccess(extension: String)
    fun openLocker()
    fun renameLockerIntent()
    fun renameLockerSuccess()
    fun searchAction()
    /**
     * subscriptionStatus and viewModeSelection take a free-form label String; this interface fixes
     * no set of allowed values.
     */
    fun subscriptionStatus(label: String)
    fun viewModeSelection(label: String)
}
