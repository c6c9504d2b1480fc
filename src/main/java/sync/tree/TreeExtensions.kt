/*
 * String and coroutine helpers for tree operations: a first-match text replacement and a suspend
 * retry loop.
 */
package sync.tree

/**
 * Returns the receiver unchanged when oldValue is absent; an empty oldValue is found at index 0,
 * so newName is prepended.
 */
internal fun String.replaceFirst(oldValue: String, newName: String): String {
	val startIndex = indexOf(oldValue)
	if (startIndex == -1) {
		return this
	}
	return replaceRange(startIndex, startIndex + oldValue.length, newName)
}

/**
 * maxRetries caps the total number of attempts, so with 3 the operation runs at most three times.
 * A value of 0 or less still runs it once.
 */
internal suspend fun runWithRetry(maxRetries: Int, operation: suspend () -> Unit) {
	var retry: Boolean
	var counter = 0
	var lastException: Exception? = null
	do {
		retry = false
		try {
			operation()
		} catch (e: Exception) {
			lastException = e
			retry = true
			counter++
		}
	} while (retry && counter < maxRetries)
	if (retry) {
		// Only the last failure's message survives; its type and cause are not attached.
		throw Exception(lastException?.message ?: "Failed operation")
	}
}
