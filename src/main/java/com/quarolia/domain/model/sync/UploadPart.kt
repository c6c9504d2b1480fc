/*
 * Holds one numbered upload part with its URL, and toString prints both.
 */
package com.quarolia.domain.model.sync

data class UploadPart(val id: Long, val url: String) {
    override fun toString(): String = "id=$id, url=$url"
}
