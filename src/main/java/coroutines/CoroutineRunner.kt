package coroutines

import com.quarolia.domain.errors.ApiException
import retrofit2.HttpException

/**
 * Runs a remote call; an HTTP error status comes out as an [ApiException] with that status.
 */
object CoroutineRunner {

    suspend fun <T> execute(block: suspend () -> T): T = try {
        block()
    } catch (e: HttpException) {
        throw ApiException(e.response()?.errorBody()?.string() ?: e.message(), e.code())
    }

    suspend fun <T> run(block: suspend () -> T): T = execute(block)

    suspend fun <T> suspendCoroutineRemote(block: suspend () -> T): T = execute(block)

    suspend fun <T> call(block: suspend () -> T): T = execute(block)
}
