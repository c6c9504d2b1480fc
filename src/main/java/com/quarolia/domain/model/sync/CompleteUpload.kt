/*
 * Wraps a list of UploadData entries as a single immutable value.
 */
package com.quarolia.domain.model.sync

data class CompleteUpload(
    val data: List<UploadData>
)
