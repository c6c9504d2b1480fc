package filelog

import android.content.Context
import android.os.Environment
import logger.LogLevel
import logger.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes log lines to a file in the app's private storage; [dump] copies it to Downloads.
 */
class FileLogger(context: Context) : Logger {
    private val file = File(context.filesDir, "logs/app.log")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun init() {
        file.parentFile?.mkdirs()
    }

    @Synchronized
    override fun log(level: LogLevel, message: String, t: Throwable?) {
        file.parentFile?.mkdirs()
        val line = "${dateFormat.format(Date())} $level $message"
        file.appendText(if (t == null) "$line\n" else "$line\n${t.stackTraceToString()}\n")
    }

    /** Deletes the log, e.g. on logout. */
    @Synchronized
    fun clean() {
        file.delete()
    }

    @Synchronized
    fun dump(onFinished: () -> Unit) {
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (file.exists()) file.copyTo(File(downloads, "quarolia_logs.txt"), overwrite = true)
        onFinished()
    }
}
