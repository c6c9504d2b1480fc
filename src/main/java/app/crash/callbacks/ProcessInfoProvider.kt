package app.crash.callbacks

import android.app.ActivityManager
import android.content.Context
import app.crash.model.ProcessInfo

/**
 * Abstracts the functionality for creating [ProcessInfo] instances.
 */
object ProcessInfoProvider {
    /**
     * Constructs a new Instance of [ProcessInfo]
     *
     * @param [name] Name of the Process
     * @param [pid] Process Id
     * @param [importance] Importance of the Process
     * @return Returns a new instance [ProcessInfo].
     */
    fun createProcessInfo(
        name: String,
        pid: Int,
        importance: Int = 0
    ): ProcessInfo = ProcessInfo.Builder()
        .name(name)
        .pid(pid)
        .importance(importance)
        .isDefault(false)
        .build()

    /**
     * Lists this app's running processes by matching uid, so other apps' processes are excluded.
     */
    fun getRunningProcesses(
        context: Context
    ): ArrayList<ProcessInfo> {
        val applicationUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty list rather than an
        // error.
        val runningProcesses = manager?.runningAppProcesses.orEmpty()
            .toMutableList()
            .filter { it.uid == applicationUid } // keep only processes whose uid matches the application's uid
        // Each entry is marked default only when its name equals the application's process name,
        // so at most the main process is flagged.
        return ArrayList(
            runningProcesses.map {
                ProcessInfo.Builder()
                    .name(it.processName)
                    .pid(it.pid)
                    .importance(it.importance)
                    .isDefault(it.processName == defaultProcessName)
                    .build()
            }
        )
    }
}
