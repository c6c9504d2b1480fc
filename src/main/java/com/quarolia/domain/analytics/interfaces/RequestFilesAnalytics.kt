/*
 * Reports the request-files screen flow: which entry point opened it, its open and close,
 * notification buttons, request creation and link deletion outcomes, copying of the link or
 * security code, and collection results.
 */
package com.quarolia.domain.analytics.interfaces

interface RequestFilesAnalytics {
    fun onScreenOpenFromTopMenu()
    fun onScreenOpenFromContextMenu()
    fun onScreenOpenFromEmptyLocker()
    fun onScreenOpenFromInfoMenu()
    fun onScreenOpened()
    fun onScreenClose()
    fun notificationOkButtonClick()
    fun notificationGoToLockerButtonClick()
    fun onCreateRequestButtonClicked()
    fun onCreateRequestSuccess()
    fun onCreateRequestFail()
    fun onDeleteLinkButtonClick()
    fun onDeleteLinkSuccess()
    fun onDeleteLinkFail()
    fun onCopySecurityCode()
    fun onCopyLink()
    /**
     * The count is passed through with the event; nothing here limits its range.
     */
    fun onCollectSuccess(count: Int)
    fun onCollectFail(count: Int)
}
