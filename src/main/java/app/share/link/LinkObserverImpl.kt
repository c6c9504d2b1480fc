package app.share.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarolia.domain.enums.ShareLinkAction
import com.quarolia.domain.interfaces.links.LinkObserver

/**
 * Turns share-link events into a LiveData stream of object id and mapped action pairs.
 */
class LinkObserverImpl : LinkObserver {
    private val mutableObservable = MutableLiveData<Pair<String, ShareLinkAction>>()

    override val observable: LiveData<Pair<String, ShareLinkAction>> get() = mutableObservable

    override fun notify(
        objectId: String,
        action: String,
    ) {
        // `with` brings the companion's mapToShareLinkAction extension into scope for the raw
        // action string.
        val shareEvent = with(ShareLinkAction) { action.mapToShareLinkAction() }
        // Assigning value is LiveData's main-thread setter, so a later notify replaces an event
        // not yet observed.
        mutableObservable.value = Pair(objectId, shareEvent)
    }
}
