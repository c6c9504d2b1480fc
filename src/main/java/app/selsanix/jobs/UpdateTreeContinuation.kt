// The coroutine base classes and the raw value of Result are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.selsanix.operations.jobs.FixLockersDuplicatesJob
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of updateTree on a FixLockersDuplicatesJob, keeping its spilled locals
 * across the suspension.
 */
class UpdateTreeContinuation(
    @JvmField val owner: FixLockersDuplicatesJob,
    completion: ContinuationImpl?,
) :
    ContinuationImpl(completion) {
    @JvmField var job: FixLockersDuplicatesJob? = null
    @JvmField var spilledValue: Ud.p_2? = null
    @JvmField var firstObject: Any? = null

    @JvmField var error: Any? = null
    @JvmField var label = 0
    public override fun invokeSuspend(error: Result<Any?>): Any? {
        this.error = error.value
        // The high bit tells the owning suspend function that this continuation is being resumed.
        this.label = label or Integer.MIN_VALUE
        // The companion is read here but never used.
        val companion = FixLockersDuplicatesJob.Companion
        // Re-enters updateTree; the null arguments are placeholders restored from this
        // continuation.
        return owner.updateTree(null, null, this)
    }
}
