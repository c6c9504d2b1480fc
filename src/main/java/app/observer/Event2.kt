package app.observer

open class Event2<T>(val content: T) {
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

    /** The content, whether or not it was handled. */
    fun peekContent(): T = content
}
