/*
 * Forwards a link change to the LinkObserver, dropping the call without any signal when either the
 * object id or the action is null.
 */
package com.quarolia.domain.usecase.share.links

import com.quarolia.domain.interfaces.links.LinkObserver

class NotifyLinkChangeUseCase(private val linkObserver: LinkObserver) {
    operator fun invoke(objectId: String?, action: String?) {
        if (objectId != null && action != null) {
            linkObserver.notify(objectId, action)
        }
    }
}
