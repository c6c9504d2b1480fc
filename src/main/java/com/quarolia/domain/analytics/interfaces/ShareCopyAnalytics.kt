/*
 * Reports the share-copy screen's open and close, link generation, copy and delete outcomes; the
 * companion holds the category and the labels naming where the screen was opened.
 */
package com.quarolia.domain.analytics.interfaces

interface ShareCopyAnalytics {
    fun onShareCopyScreenOpen()
    /**
     * The companion's *_LABEL constants are the label values this interface provides.
     */
    fun onShareCopyScreenAttempt(label: String)
    fun onShareCopyScreenClose()

    fun onGenerateLinkButtonAttempt()
    fun onGenerateLinkButtonSuccess()
    fun onGenerateLinkButtonFail()

    fun onCopyLink()
    fun onCopySecurityCode()

    fun onDeleteLinkButtonClick()
    fun onDeleteLinkSuccess()
    fun onDeleteLinkFail()

    companion object {
        const val CATEGORY = "shareCopy"
        const val FILE_PREVIEW_CONTEXT_MENU_LABEL = "filePreviewContextMenu"
        const val SELECTED_FILE_CONTEXT_MENU_LABEL = "selectedFileContextMenu"
        const val CONTEXT_MENU_LABEL = "contextMenu"
    }
}
