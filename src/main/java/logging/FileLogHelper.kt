package logging

import app.logging.LoggerTree
import com.quarolia.domain.interfaces.logs.LogHelper
import filelog.FileLogger
import logger.LogLevel

/**
 * The app's [LogHelper]: lines go to logcat and to the log file of [fileLogger].
 */
class FileLogHelper(private val fileLogger: FileLogger) : LogHelper {

    /** Opens the log file and plants the tree that feeds IconLog's error and info lines into it. */
    override fun init() {
        fileLogger.init()
        IconLog.plant(LoggerTree(fileLogger))
    }

    override fun clean() = fileLogger.clean()

    override fun dumpLog(onFinished: () -> Unit) = fileLogger.dump(onFinished)

    override fun i(message: String) {
        IconLog.i(message)
        fileLogger.log(LogLevel.INFO, message, null)
    }

    override fun e(message: String, throwable: Throwable?) {
        IconLog.e(message)
        fileLogger.log(LogLevel.ERROR, message, throwable)
    }
}
