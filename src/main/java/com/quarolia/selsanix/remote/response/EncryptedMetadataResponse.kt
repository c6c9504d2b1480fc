package com.quarolia.selsanix.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A locker tree's encrypted metadata (v2): the ciphertext, its recipients and the sender's scalar.
 */
@Serializable
data class EncryptedMetadataResponse(
    @SerialName("c") val c: String,
    @SerialName("recipients") val recipients: List<String>,
    @SerialName("scalar_hex_der") val scalarHexDer: String,
    @SerialName("version") val version: String
)
