/*
 * Holds an organization's record, where only expirationDate may be null, with equality generated
 * from all nine fields.
 */
package com.quarolia.domain.model.user

data class Organization(
    val createdAt: String,
    val expirationDate: String?,
    val free: Boolean,
    val id: Int,
    val purchasedSeats: Int,
    val title: String,
    val updatedAt: String,
    val uuid: String,
    val quotaId: Int
)
