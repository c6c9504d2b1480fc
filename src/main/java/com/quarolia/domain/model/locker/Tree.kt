package com.quarolia.domain.model.locker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decrypted content of a locker's tree item: every entry with its path, plus the icons blob.
 */
@Parcelize
@Serializable
data class Tree(
    val icons: Icons? = null,
    val tree: List<TreeObject>,
    val version: String,
) : Parcelable
