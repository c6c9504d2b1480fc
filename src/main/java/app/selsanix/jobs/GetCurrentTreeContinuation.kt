// The coroutine base classes and the raw value of Result are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.domain.errors.OutdatedLockerException
import com.quarolia.selsanix.operations.jobs.UploadJobV2
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of getCurrentTree on an UploadJobV2. The spilled fields keep locals
 * alive across suspension points so the function can restore them after resuming.
 */
class GetCurrentTreeContinuation(
    @JvmField val owner: UploadJobV2,
    completion: ContinuationImpl?,
) :
    ContinuationImpl(completion) {
    @JvmField var job: UploadJobV2? = null
    @JvmField var firstObject: Any? = null
    @JvmField var firstString: String? = null
    @JvmField var secondString: String? = null

    @JvmField var result: Any? = null
    @JvmField var label = 0

    /**
     * A failure passed to resume is stored in result and rethrown by getCurrentTree, so
     * OutdatedLockerException can surface from here.
     */
    @Throws(OutdatedLockerException::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The high bit tells the owning suspend function that this continuation is being resumed.
        this.label = label or Integer.MIN_VALUE
        // Every argument but owner and this is null because the resumed call restores its state
        // from the fields.
        return UploadJobV2.getCurrentTree(owner, null, null, null, null, null, this)
    }
}
