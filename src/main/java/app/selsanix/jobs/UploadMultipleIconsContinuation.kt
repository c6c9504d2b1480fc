// The coroutine base classes and the raw value of Result are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.domain.model.locker.Icons
import com.quarolia.selsanix.operations.jobs.UploadIconsJob
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of uploadMultipleIcons on an UploadIconsJob. Four strings, two objects
 * and the icons are spilled across suspension points.
 */
class UploadMultipleIconsContinuation(
    @JvmField val owner: UploadIconsJob,
    completion: ContinuationImpl?,
) :
    ContinuationImpl(completion) {

    @JvmField var job: UploadIconsJob? = null
    @JvmField var firstObject: Any? = null
    @JvmField var secondObject: Any? = null
    @JvmField var firstString: String? = null
    @JvmField var secondString: String? = null
    @JvmField var thirdString: String? = null
    @JvmField var fourthString: String? = null
    @JvmField var icons: Icons? = null
    @JvmField var error: Any? = null
    @JvmField var label = 0
    public override fun invokeSuspend(error: Result<Any?>): Any? {
        this.error = error.value
        // The high bit tells the owning suspend function that this continuation is being resumed.
        this.label = label or Integer.MIN_VALUE
        // Every argument but owner and this is a placeholder; the resumed call takes its state
        // from the fields.
        return UploadIconsJob.uploadMultipleIcons(owner, null, null, null, null, null, null, this)
    }
}
