package com.quarolia.common_utils.data.remote

import com.quarolia.domain.model.share.RootFolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's root folder: its item id and the two public keys shares to that user are sealed to.
 */
@Serializable
data class RootFolderResponse(
    @SerialName("item_id") val itemId: String,
    @SerialName("public_key") val publicKey: String,
    @SerialName("secret_public_key") val secretPublicKey: String
)

fun RootFolderResponse.toDomain() = RootFolder(
    itemId = itemId,
    publicKey = publicKey,
    secretPublicKey = secretPublicKey
)
