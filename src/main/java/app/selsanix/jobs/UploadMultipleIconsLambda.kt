// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selsanix.jobs

import com.quarolia.domain.model.sync.SyncData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Three-argument suspend lambda taking SyncData and an Exception; its body uses neither and
 * finishes with Unit without suspending.
 */
class UploadMultipleIconsLambda(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function3<SyncData, Exception, Continuation<Any?>, Any?> {

    override fun invoke(
        data: SyncData,
        exception: Exception,
        continuation: Continuation<Any?>
    ): Any? {
        // Each call makes a new instance with arity 3 on the caller's continuation; data and
        // exception are not stored.
        val lambda = UploadMultipleIconsLambda(3, continuation)
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        // A failure carried in result is rethrown; otherwise Unit is returned.
        result.getOrThrow()
        return Unit
    }
}
