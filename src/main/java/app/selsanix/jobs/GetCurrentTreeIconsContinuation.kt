// The coroutine base classes and the raw value of Result are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.selsanix.operations.jobs.UploadIconsJob
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of getCurrentTree on an UploadIconsJob. The string and object fields
 * keep its locals across suspension points.
 */
class GetCurrentTreeIconsContinuation(
    @JvmField val owner: UploadIconsJob,
    completion: ContinuationImpl?,
) :
    ContinuationImpl(completion) {

    @JvmField var job: UploadIconsJob? = null
    @JvmField var firstString: String? = null
    @JvmField var firstObject: Any? = null
    @JvmField var secondString: String? = null
    @JvmField var secondObject: Any? = null

    @JvmField var error: Any? = null
    @JvmField var label = 0
    public override fun invokeSuspend(error: Result<Any?>): Any? {
        this.error = error.value
        // The high bit tells the owning suspend function that this continuation is being resumed.
        this.label = label or Integer.MIN_VALUE
        // The null arguments are ignored on resume; the function restores them from this
        // continuation.
        return UploadIconsJob.getCurrentTree(owner, null, null, null, null, this)
    }
}
