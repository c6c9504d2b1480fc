package com.quarolia.domain.model.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What happened, and the items, group or identity it happened to.
 */
@Parcelize
@Serializable
data class Event(
    val type: EventType? = null,
    val attributes: Attributes? = null,
) : Parcelable
