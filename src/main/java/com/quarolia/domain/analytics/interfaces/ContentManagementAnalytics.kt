/*
 * Declares the analytics callbacks for content removal and recovery. Soft delete, restore and
 * multi-locker delete each have an attempt event and two outcome events. All nine of these take
 * the same arguments: a file count, a size, file, owned and shared flags, and a locker id. A
 * caller can therefore build the arguments once and pass them first to the attempt and then to the
 * outcome. The four remaining button and modal events take no arguments.
 */
package com.quarolia.domain.analytics.interfaces

interface ContentManagementAnalytics {
    /**
     * fileSize is a Long, so sizes beyond the Int range fit without overflow.
     */
    fun onSoftDeleteSuccessful(
        fileCount: Int,
        fileSize: Long,
        isFile: Boolean,
        isOwned: Boolean,
        isShared: Boolean,
        lockerId: String
    )

    fun onSoftDeleteAttempt(
        fileCount: Int,
        fileSize: Long,
        isFile: Boolean,
        isOwned: Boolean,
        isShared: Boolean,
        lockerId: String
    )

    fun onSoftDeleteError(
        fileCount: Int,
        fileSize: Long,
        isFile: Boolean,
        isOwned: Boolean,
        isShared: Boolean,
        lockerId: String
    )

    fun onRestoreSuccessful(
        fileCount: Int,
        fileSize: Long,
        isFile: Boolean,
        isOwned: Boolean,
        isShared: Boolean,
        lockerId: String
    )

    fun onRestoreError(
        fileCount: Int,
        fileSize: Long,
        isFile: Boolean,
        isOwned: Boolean,
        isShared: Boolean,
        lockerId: String
    )

    fun onRestoreAttempt(
        fileCount: Int,
        fileSize: Long,
        isFile: Boolean,
        isOwned: Boolean,
        isShared: Boolean,
        lockerId: String
    )

    /**
     * The multi-locker outcomes are named Success and Fail, unlike Successful and Error above, and
     * implementations must use these exact names.
     */
    fun onDeleteMultiLockerAttempt(
        fileCount: Int,
        fileSize: Long,
        isFile: Boolean,
        isOwned: Boolean,
        isShared: Boolean,
        lockerId: String
    )

    fun onDeleteMultiLockerSuccess(
        fileCount: Int,
        fileSize: Long,
        isFile: Boolean,
        isOwned: Boolean,
        isShared: Boolean,
        lockerId: String
    )

    fun onDeleteMultiLockerFail(
        fileCount: Int,
        fileSize: Long,
        isFile: Boolean,
        isOwned: Boolean,
        isShared: Boolean,
        lockerId: String
    )

    /**
     * These events carry no file or locker details, only the fact that they happened.
     */
    fun onRestoreUndoButtonTap()

    fun onPermanentDeleteModalShown()

    fun onRestoreButtonTap()

    fun onRestoreAllButtonTap()
}
