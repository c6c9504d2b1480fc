/*
 * Fetches a locker's request link, emits whether one came back, then emits the link itself only
 * when non-null.
 */
package app.locker.action

import com.quarolia.domain.model.locker.contentitem.LockerItem

suspend fun OperationsSharedViewModel.generateRequestLink(lockerItem: LockerItem) {
    val link = getGenerateRequestLinkUseCase(lockerItem.id)
    emitEvent(LockersEvent.RequestFilesLinkRetrieved(link != null))
    link?.let { emitEvent(LockersEvent.RequestLinkGenerated(it.link)) }
}
