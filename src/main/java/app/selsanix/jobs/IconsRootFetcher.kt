// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.selsanix.operations.jobs.UploadIconsJob
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that loads the root item of lockerId from the owner's selsaNixRepository. It has
 * one suspension point, so label is 0 or 1.
 */
class IconsRootFetcher(
    @JvmField val owner: UploadIconsJob,
    @JvmField val lockerId: String,
    completion: Continuation<in IconsRootFetcher>?,
) :
    SuspendLambda(1, completion as Continuation<Any?>?), Function1<Continuation<*>, Any?> {
    @JvmField var label = 0

    /**
     * Builds a fresh copy bound to the same owner and lockerId, so each run starts with its own
     * label at 0.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return IconsRootFetcher(owner, lockerId, completion as Continuation<in IconsRootFetcher>)
    }

    /**
     * Starts a new run: creates a copy and drives its first step with Unit, returning the root
     * item or COROUTINE_SUSPENDED.
     */
    override fun invoke(completion: Continuation<*>): Any? {
        return (create(completion) as IconsRootFetcher).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        var value: Any?
        when (label) {
            0 -> {
                // A failure delivered to the first step is rethrown before the repository is used.
                result.getOrThrow()
                val repository = owner.selsaNixRepository
                // label is set before the call so that, if getRootItem suspends, the later
                // resumption enters the branch for state 1.
                label = 1
                value = repository.getRootItem(
                    lockerId,
                    this
                )
                if (value === coroutineSuspended) return coroutineSuspended
            }
            // After resumption the root item arrives in result, and any failure is rethrown here.
            1 -> value = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return value
    }
}
