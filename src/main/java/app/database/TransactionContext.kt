package app.database

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.withContext

/** Runs [body] in one database transaction on the IO dispatcher. */
suspend fun Transacter.transactionWithContext(body: TransactionWithoutReturn.() -> Unit) =
    withContext(ioDispatcher) { transaction(body = body) }

/** Runs [body] in one database transaction on the IO dispatcher and returns its result. */
suspend fun <R> Transacter.transactionWithResultContext(body: TransactionWithReturn<R>.() -> R): R =
    withContext(ioDispatcher) { transactionWithResult(bodyWithReturn = body) }
