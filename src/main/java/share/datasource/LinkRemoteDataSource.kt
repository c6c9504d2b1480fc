package share.datasource

import com.quarolia.domain.model.share.FetchLinkType

/**
 * Remote source of a share's generated links, filtered by link type.
 */
interface LinkRemoteDataSource {

    suspend fun fetchGeneratedLink(
        shareId: String,
        linkType: FetchLinkType
    ): Any?
}
