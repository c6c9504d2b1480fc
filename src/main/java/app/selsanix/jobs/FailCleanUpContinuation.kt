// The coroutine base classes and the raw value of Result are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.selsanix.operations.jobs.UploadJobV2
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of failCleanUp on an UploadJobV2 between resumes. The owning function
 * reads and writes label and the spilled fields; this class only re-enters it.
 */
class FailCleanUpContinuation(
    @JvmField val owner: UploadJobV2,
    completion: ContinuationImpl?,
) :
    ContinuationImpl(completion) {
    @JvmField var job: UploadJobV2? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The high bit tells the owning suspend function that this continuation is being resumed.
        this.label = label or Integer.MIN_VALUE
        // The null arguments are placeholders; on resume the function takes its state from this
        // continuation.
        return UploadJobV2.failCleanUp(owner, null, null, this)
    }
}
