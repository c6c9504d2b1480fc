package app.share.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarolia.domain.enums.ShareLinkAction
import com.quarolia.domain.interfaces.links.LinkObserver

class LinkObserverImpl : LinkObserver {
    private val observable = MutableLiveData<Pair<String, ShareLinkAction>>()

    override fun getObservable(): LiveData<Pair<String, ShareLinkAction>> = observable

    override fun notify(
        objectId: String,
        action: String,
    ) {
        val shareEvent = ShareLinkAction.mapToShareLinkAction(action)
        // Setting value directly must happen on the main thread; a background caller would need
        // postValue instead.
        observable.value = Pair(objectId, shareEvent)
    }
}
