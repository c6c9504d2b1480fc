/*
 * Holds one share recipient and its status; unset fields default to empty strings, false or null.
 */
package com.quarolia.domain.model.share

import com.quarolia.domain.model.items.group.Group

data class Receiver(
    val status: EmailStatus,
    val isGroup: Boolean = false,
    val value: String = "",
    val id: String = "",
    val group: Group? = null,
)
