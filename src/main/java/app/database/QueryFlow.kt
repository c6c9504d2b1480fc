package app.database

import app.cash.sqldelight.Query
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** Emits the query's rows now and again after each write to the tables it watches. */
fun <T : Any> Query<T>.asListFlow(): Flow<List<T>> = callbackFlow {
    val listener = Query.Listener { trySend(Unit) }
    addListener(listener)
    trySend(Unit)
    awaitClose { removeListener(listener) }
}.conflate().map { executeAsList() }.flowOn(ioDispatcher)
