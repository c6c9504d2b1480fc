package logging

import android.util.Log

/**
 * App-wide log facade. Messages go to logcat and to every planted [Tree]; error() and logger.log()
 * use the custom priorities ERROR (100) and INFO (101), the ones a tree feeding the log file keeps.
 */
object IconLog {
    const val ERROR = 100
    const val INFO = 101
    private const val TAG = "IconLog"
    private val trees = mutableListOf<Tree>()

    /** Receives the messages whose priority passes isLoggable. */
    abstract class Tree {
        open fun isLoggable(priority: Int): Boolean = true
        abstract fun log(message: String, priority: Int, t: Throwable?)
    }

    /** Info lines meant for the log file. */
    class FileLogger internal constructor() {
        fun log(message: String) = log(INFO, message, null)
    }

    val logger = FileLogger()

    fun plant(tree: Tree) {
        synchronized(trees) { trees.add(tree) }
    }

    fun d(message: String) = log(Log.DEBUG, message, null)
    fun d(t: Throwable) = log(Log.DEBUG, t.message.orEmpty(), t)
    fun i(message: String) = log(Log.INFO, message, null)
    fun w(message: String) = log(Log.WARN, message, null)
    fun e(message: String) = log(Log.ERROR, message, null)
    fun e(t: Throwable) = log(Log.ERROR, t.message.orEmpty(), t)
    fun error(message: String) = log(ERROR, message, null)
    fun error(t: Throwable) = log(ERROR, t.message.orEmpty(), t)

    private fun log(priority: Int, message: String, t: Throwable?) {
        val logcatPriority = when (priority) {
            ERROR -> Log.ERROR
            INFO -> Log.INFO
            else -> priority
        }
        Log.println(logcatPriority, TAG, if (t == null) message else "$message\n${Log.getStackTraceString(t)}")
        synchronized(trees) { trees.toList() }
            .filter { it.isLoggable(priority) }
            .forEach { it.log(message, priority, t) }
    }
}
