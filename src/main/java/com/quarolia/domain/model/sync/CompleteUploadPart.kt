/*
 * Pairs one part's number with its eTag; equality compares both fields.
 */
package com.quarolia.domain.model.sync

data class CompleteUploadPart(
    val partNumber: Int,
    val eTag: String
)
