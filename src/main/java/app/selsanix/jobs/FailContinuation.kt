// The coroutine base classes and the raw value of Result are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.selsanix.operations.jobs.OperationJob
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of fail on an OperationJob, including a spilled value and flag kept
 * across the suspension.
 */
class FailContinuation(
    @JvmField val owner: OperationJob,
    completion: ContinuationImpl?,
) :
    ContinuationImpl(completion) {

    @JvmField var job: OperationJob? = null
    @JvmField var spilledValue: Of.a_2? = null
    @JvmField var spilledFlag = false

    @JvmField var result: Any? = null
    @JvmField var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The high bit tells the owning suspend function that this continuation is being resumed.
        this.label = label or Integer.MIN_VALUE
        // The false argument is a placeholder; on resume fail reads spilledFlag instead.
        return owner.fail(false, this)
    }
}
