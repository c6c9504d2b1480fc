// The coroutine base classes and the raw value of Result are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.selsanix.operations.jobs.DownloadIconsJob
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of getLocker on a DownloadIconsJob, including the root folder item it
 * holds across a suspension point.
 */
class GetLockerContinuation(
    @JvmField val owner: DownloadIconsJob,
    completion: ContinuationImpl?,
) :
    ContinuationImpl(completion) {

    @JvmField var job: DownloadIconsJob? = null
    @JvmField var firstString: String? = null
    @JvmField var secondString: String? = null
    @JvmField var rootFolderItem: RootFolderItem? = null

    @JvmField var result: Any? = null
    @JvmField var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The high bit tells the owning suspend function that this continuation is being resumed.
        this.label = label or Integer.MIN_VALUE
        // The companion is read here but never used.
        val companion = DownloadIconsJob.Companion
        // Re-enters getLocker; the null arguments are ignored because the high label bit marks a
        // resume.
        return owner.getLocker(null, null, null, null, this)
    }
}
