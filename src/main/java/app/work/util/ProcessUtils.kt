package app.work.util

import android.content.Context
import androidx.work.Configuration
import app.util.Logger

private val TAG = Logger.tagWithPrefix("ProcessUtils")

// Returns `true` if it is the default process
internal fun isDefaultProcess(context: Context, configuration: Configuration): Boolean {
    // Compared against the application's declared process name; the configuration parameter does
    // not affect the result.
    val runningProcessName = ProcessName.provideProcessName()
    val defaultProcessName = context.applicationInfo.processName
    return runningProcessName == defaultProcessName
}
