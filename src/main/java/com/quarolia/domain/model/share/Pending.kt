/*
 * Holds one pending share entry as plain fields, with no parcel support.
 */
package com.quarolia.domain.model.share

data class Pending(
    val acls: List<String>,
    val dekInfo: String,
    val deletedAt: String,
    val email: String,
    val identityKeyId: String,
    val signature: String,
    val version: String
)
