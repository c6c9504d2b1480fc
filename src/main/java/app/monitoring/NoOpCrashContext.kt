/*
 * Implements every CrashContext call with an empty body, so binding the app and tracing have no
 * effect.
 */
package app.monitoring

import android.app.Application

/**
 * CrashContext that records nothing.
 */
class NoOpCrashContext : CrashContext {
    override fun setApp(app: Application) {}
    override fun startTrace(name: String) {}
    override fun stopTrace(name: String) {}
    override fun start(name: String) {}
    override fun stop(name: String) {}
}
