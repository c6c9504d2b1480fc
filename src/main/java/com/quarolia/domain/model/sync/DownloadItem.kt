/*
 * Pairs an object id with its download URL for later retrieval.
 */
package com.quarolia.domain.model.sync

data class DownloadItem(
    val objectId: String,
    val downloadUrl: String
) {
    /**
     * Prints both fields without the class name or the default data-class brackets.
     */
    override fun toString(): String = "objectId=$objectId, downloadUrl=$downloadUrl"
}
