// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.selsanix.operations.jobs.UploadJobV2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that loads the root item of lockerId from the owner's selsaNixRepository. It has
 * one suspension point, so label is only ever 0 or 1.
 */
class RootItemFetcher(
    @JvmField val owner: UploadJobV2,
    @JvmField val  lockerId: String,
    completion: Continuation<in RootItemFetcher>?,
) :
    SuspendLambda(1, completion as Continuation<Any?>?), Function1<Continuation<*>, Any?> {
    @JvmField var label = 0

    /**
     * Gives each invocation a fresh instance, so label starts at 0 and concurrent invocations
     * never share state.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return RootItemFetcher(owner, lockerId, completion as Continuation<in RootItemFetcher>)
    }

    override fun invoke(completion: Continuation<*>): Any? {
        return (create(completion) as RootItemFetcher).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Comparing against this marker by identity tells a real suspension apart from an
        // immediate result.
        val coroutineSuspended = COROUTINE_SUSPENDED
        var value: Any?
        when (label) {
            0 -> {
                // Rethrows a failure delivered on first entry before any work starts.
                result.getOrThrow()
                val repository = owner.selsaNixRepository
                // Set before the call, so a resume after suspension lands in branch 1.
                label = 1
                value = repository.getRootItem(
                    lockerId,
                    this
                )
                if (value === coroutineSuspended) return coroutineSuspended
            }
            // Resumed with the repository's result; a failure is rethrown to the caller.
            1 -> value = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return value
    }
}
