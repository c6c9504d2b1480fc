package com.quarolia.domain.model.locker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Where a file's encrypted thumbnail is stored and the Base64 iv, key and tag that open it.
 */
@Parcelize
@Serializable
data class Thumbnail(
    val iv: String,
    val key: String,
    val tag: String,
    val url: String,
) : Parcelable
