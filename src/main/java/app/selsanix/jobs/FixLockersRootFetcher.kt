// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.selsanix.operations.jobs.FixLockersDuplicatesJob
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that loads the root item of lockerId. Unlike the other fetchers, it gets the
 * repository from the owner's appSettings value.
 */
class FixLockersRootFetcher(
    @JvmField val owner: FixLockersDuplicatesJob,
    @JvmField val lockerId: String,
    completion: Continuation<in FixLockersRootFetcher>?,
) : SuspendLambda(1, completion as Continuation<Any?>?), Function1<Continuation<*>, Any?> {
    @JvmField var label = 0

    /**
     * Each invocation gets its own instance, so label always starts at 0.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return FixLockersRootFetcher(owner, lockerId, completion as Continuation<in FixLockersRootFetcher>)
    }

    override fun invoke(completion: Continuation<*>): Any? {
        return (create(completion) as FixLockersRootFetcher).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Compared by identity to tell a real suspension from an immediate return.
        val coroutineSuspended = COROUTINE_SUSPENDED
        var value: Any?
        when (label) {
            0 -> {
                // Rethrows a failure delivered on first entry.
                result.getOrThrow()
                // The cast throws ClassCastException if the held value is not an SelsaNixRepository.
                val repository = owner.appSettings.value as SelsaNixRepository
                // Set before the call so that resuming continues at branch 1.
                label = 1
                value = repository.getRootItem(
                    lockerId,
                    this
                )
                if (value === coroutineSuspended) return coroutineSuspended
            }
            // The resumed value is the root item; a failure is rethrown.
            1 -> value = result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return value
    }
}
