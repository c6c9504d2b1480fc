package app.monitoring

import android.content.Context
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.PreferencesConst
import com.quarolia.domain.interfaces.logs.ErrorMonitor
import com.quarolia.domain.interfaces.logs.LogHelper

/**
 * The app's [ErrorMonitor]. Crash reporting is an outside service; this one records each report,
 * tagged with the signed-in user's id, and writes it to the log. Nothing is recorded while
 * notifying is disabled.
 */
class CrashReporter(
    private val preferences: Preferences,
    private val logHelper: LogHelper,
) : ErrorMonitor {
    private var notifyEnabled = false
    val reports = mutableListOf<String>()

    override fun enableNotify(enable: Boolean): ErrorMonitor {
        notifyEnabled = enable
        return this
    }

    override fun initialize(context: Context) {
        logHelper.i("Crash reporting ${if (notifyEnabled) "enabled" else "disabled"} for ${context.packageName}")
    }

    override fun notify(value: String) {
        if (!notifyEnabled) return
        reports += "[${preferences.getString(PreferencesConst.USER_ID)}] $value"
        logHelper.e(value)
    }

    override fun notify(exception: Exception) {
        if (!notifyEnabled) return
        reports += "[${preferences.getString(PreferencesConst.USER_ID)}] $exception"
        logHelper.e(exception.message.orEmpty(), exception)
    }
}
