package com.quarolia.domain.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatchers.Main needs a main-thread dispatcher on the classpath, or using it throws.
 */
val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

/** [ioDispatcher] for callers that ask for it by function. */
@JvmName("ioDispatcherOf")
fun getIoDispatcher(): CoroutineDispatcher = ioDispatcher
