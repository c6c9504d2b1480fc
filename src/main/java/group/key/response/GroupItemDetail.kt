/*
 * Serializable response model holding only a title, with an explicit serial name.
 */
package group.key.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarolia.feature_home.data.datasource.remote.response.group.GroupItemDetail")
data class GroupItemDetail(@SerialName("title") val title: String)
