package share.datasource

import com.quarolia.domain.model.share.FetchLinkType
import com.quarolia.feature_share.data.remote.response.FetchLinkResponse
import coroutines.CoroutineRunner as SafeApiCall
import share.remote.ShareApi
import util.DateParser

internal class LinkRemoteDataSourceImpl(
    private val api: ShareApi,
) : LinkRemoteDataSource {

    override suspend fun fetchGeneratedLink(
        shareId: String,
        linkType: FetchLinkType
    ): FetchLinkResponse? {
        // The API receives linkType.value rather than the FetchLinkType itself; sorting parses
        // each createdAt with DateParser, so order follows parsed time, not string order.
        return SafeApiCall.call {
            // Links without data are dropped, the rest ordered newest first
            Vd.C_2.H(
                api.fetchTemporaryLinks(
                    shareId,
                    linkType.value
                ).filterNot { it.linkData.isNullOrEmpty() }
                    .sortedByDescending { DateParser.parse(it.createdAt) }
            )
        }
    }
}
