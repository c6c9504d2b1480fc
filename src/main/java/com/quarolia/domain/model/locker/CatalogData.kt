package com.quarolia.domain.model.locker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decrypted catalog of a request folder; collectStarted is the time a collect began, null when
 * none is running.
 */
@Parcelize
@Serializable
data class CatalogData(
    val collectStarted: Long? = null,
) : Parcelable
