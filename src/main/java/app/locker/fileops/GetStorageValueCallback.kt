package app.locker.fileops

import com.quarolia.domain.model.locker.contentitem.LockerItem

/** What NotificationsHandler runs on a locker the event took away from the user. */
typealias GetStorageValueCallback = (LockerItem) -> Unit
