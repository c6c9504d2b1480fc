// The coroutine base classes and the raw value of Result are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.selsanix.operations.jobs.DownloadIconsJob
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of deleteLeakedIcons on a DownloadIconsJob. The result passed to
 * resume is stored in error whether it is a value or a failure.
 */
class DeleteLeakedIconsContinuation(
    @JvmField val owner: DownloadIconsJob,
    completion: ContinuationImpl?,
) :
    ContinuationImpl(completion) {

    @JvmField var job: DownloadIconsJob? = null
    @JvmField var firstObject: Any? = null
    @JvmField var secondObject: Any? = null
    @JvmField var firstString: String? = null
    @JvmField var firstList: List<*>? = null

    @JvmField var error: Any? = null
    @JvmField var label = 0
    public override fun invokeSuspend(error: Result<Any?>): Any? {
        this.error = error.value
        // The high bit tells the owning suspend function that this continuation is being resumed.
        this.label = label or Integer.MIN_VALUE
        // The companion is read here but never used.
        val companion = DownloadIconsJob.Companion
        // The nulls and zeros are placeholders; the resumed call restores its real arguments from
        // this continuation.
        return owner.deleteLeakedIcons(null, 0, 0, null, null, null, null, this)
    }
}
