package sync

import kotlinx.coroutines.sync.Mutex

/** Keeps one locker's thumbnail (icons) work from interleaving with another's. */
object ThumbnailLock {
    val mutex = Mutex()
}
