/*
 * Parcelable record tying a trashed content item to its locker's id and title, its remaining days
 * in trash and its modtime.
 */
package com.quarolia.domain.model.locker.contentitem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrashItem(
    val lockerId: String,
    val lockerTitle: String,
    val remainingDaysInTrash: Int,
    val content: ContentItem,
    val modtime: Long
) : Parcelable
