/*
 * Returns the LinkObserver's LiveData of object id and ShareLinkAction pairs so callers can watch
 * link changes through it.
 */
package com.quarolia.domain.usecase.share.links

import androidx.lifecycle.LiveData
import com.quarolia.domain.enums.ShareLinkAction
import com.quarolia.domain.interfaces.links.LinkObserver

class ObserveLinkChangeUseCase(private val linkObserver: LinkObserver) {
    operator fun invoke(): LiveData<Pair<String, ShareLinkAction>> = linkObserver.observable
}
