package com.quarolia.domain.model.locker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Base64 private keys held inside a decrypted locker.
 */
@Parcelize
@Serializable
data class Keys(
    val rootSharingPrivateKey: String,
    val dekInfoPrivateKey: String,
    val sharingKeyDestPrivateKey: String,
) : Parcelable
