/*
 * Groups an upload id with its parts, and toString prints only the id.
 */
package com.quarolia.domain.model.sync

data class UploadItem(val uploadId: String, val uploadParts: List<UploadPart>) {
    override fun toString(): String = "uploadId=$uploadId"
}
