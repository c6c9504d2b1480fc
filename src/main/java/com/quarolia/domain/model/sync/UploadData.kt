/*
 * Pairs an upload id with the id of the object that upload produced.
 */
package com.quarolia.domain.model.sync

data class UploadData(val uploadId: String, val uploadedObjectId: String)
