package app.work.util

import android.content.Context
import androidx.work.Configuration
import app.util.Logger

private val TAG = Logger.tagWithPrefix("ProcessUtils")

// Returns `true` if it is the default process
internal fun isDefaultProcess(context: Context, configuration: Configuration): Boolean {
    // Compared against the configured default process name, or the application's declared
    // process name when none is configured.
    val runningProcessName = ProcessName.provideProcessName()
    val defaultProcessName = configuration.defaultProcessName?.takeIf { it.isNotEmpty() }
        ?: context.applicationInfo.processName
    return runningProcessName == defaultProcessName
}
