package app.observer

open class Event2<T>(private val content: T) {
    private var hasBeenHandled = false

    /**
     * The first call returns the content and later calls return null; the flag is unsynchronized,
     * so concurrent callers may both receive it.
     */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) {
        null
    } else {
        hasBeenHandled = true
        content
    }
}
