// The coroutine base classes and the raw value of Result are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.selsanix.operations.jobs.OperationJob
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of handleFail on an OperationJob. Only the job and the resume result
 * need to be kept.
 */
class HandleFailContinuation(
    @JvmField val owner: OperationJob,
    completion: ContinuationImpl?,
) :
    ContinuationImpl(completion) {

    @JvmField var job: OperationJob? = null
    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The high bit tells the owning suspend function that this continuation is being resumed.
        this.label = label or Integer.MIN_VALUE
        // Re-enters handleFail with this continuation, so it continues from the stored label.
        return owner.handleFail(this)
    }
}
