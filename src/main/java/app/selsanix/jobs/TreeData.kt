/*
 * Serializable record of six strings; SerialName fixes the serialized type name independently of
 * this class's package.
 */
package app.selsanix.jobs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarolia.selsanix.operations.jobs.TreeData")
data class TreeData(
    val url: String,
    val tag: String,
    val iv: String,
    val key: String,
    val path: String,
    val checksum: String,
)
