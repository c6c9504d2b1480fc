package com.quarolia.domain.model.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Details of an event; each event type fills only the fields it needs. sentAt is a date string.
 */
@Parcelize
@Serializable
data class Attributes(
    val itemId: String? = null,
    val itemIds: List<String>? = null,
    val identityId: String? = null,
    val groupId: String? = null,
    val groupTitle: String? = null,
    val userEmail: String? = null,
    val sentAt: String? = null,
) : Parcelable
