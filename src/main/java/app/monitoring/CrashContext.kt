package app.monitoring

import android.app.Application

/**
 * Crash and performance context: bound to the Application at start, it records named traces
 * around long operations.
 */
interface CrashContext {
    fun setApp(app: Application)
    fun startTrace(name: String)
    fun stopTrace(name: String)
    fun start(name: String)
    fun stop(name: String)
}
