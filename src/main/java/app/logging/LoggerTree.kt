/*
 * Forwards log calls from an IconLog tree to a Logger, mapping priority 100 to ERROR and 101 to
 * INFO.
 */
package app.logging

import logging.IconLog
import logger.LogLevel
import logger.Logger

class LoggerTree(private val logger: Logger) : IconLog.Tree() {
    // Only the custom priorities 100 (error) and 101 (info) are forwarded.
    override fun isLoggable(priority: Int): Boolean {
        return priority == 100 || priority == 101
    }

    override fun log(message: String, priority: Int, t: Throwable?) {
        val level = when(priority) {
            100 -> LogLevel.ERROR
            101 -> LogLevel.INFO
            else -> null
        }
        // Any other priority maps to null and is dropped without reaching the logger, even if log
        // is called directly.
        level?.let {
            logger.log(it, message, t)
        }
    }
}
