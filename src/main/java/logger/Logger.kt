package logger

/**
 * Sink for log lines at a [LogLevel], with an optional throwable.
 */
interface Logger {
    fun log(level: LogLevel, message: String, t: Throwable?)
}
