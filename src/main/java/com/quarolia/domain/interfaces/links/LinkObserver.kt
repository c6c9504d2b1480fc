/*
 * Publishes share-link events as LiveData pairs of an object id and a ShareLinkAction, fed through
 * notify.
 */
package com.quarolia.domain.interfaces.links

import androidx.lifecycle.LiveData
import com.quarolia.domain.enums.ShareLinkAction

interface LinkObserver {
    val observable: LiveData<Pair<String, ShareLinkAction>>
    /**
     * The action arrives as a String, but observers receive a ShareLinkAction, so implementations
     * must convert it before emitting.
     */
    fun notify(objectId: String, action: String)
}
