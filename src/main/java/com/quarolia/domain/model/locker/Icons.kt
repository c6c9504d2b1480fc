package com.quarolia.domain.model.locker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The locker's encrypted icons blob: its storage url and the Base64 iv, key and tag that open it.
 */
@Parcelize
@Serializable
data class Icons(
    val iv: String,
    val key: String,
    val tag: String,
    val url: String,
) : Parcelable
