/*
 * Contract to fetch a generated ItemCopyLink for an object id and FetchLinkType. The result may be
 * null.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.share.FetchLinkType
import com.quarolia.domain.model.share.ItemCopyLink

public interface LinkRepository {

    public suspend fun fetchGeneratedLink(
        objectId: String,
        type: FetchLinkType,
    ): ItemCopyLink?
}
