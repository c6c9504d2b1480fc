/*
 * Declares a suspending fetch of the generated link for one share and link type, which may return
 * null.
 */
package share.datasource

import com.quarolia.domain.model.share.FetchLinkType
import com.quarolia.feature_share.data.remote.response.FetchLinkResponse

interface LinkRemoteDataSource {

    suspend fun fetchGeneratedLink(
        shareId: String,
        linkType: FetchLinkType
    ): FetchLinkResponse?
}
