/*
 * Toggle reads are answered from local storage only: fetchToggles stores each default by its type,
 * and a string read that finds neither an override nor a stored value falls back to the toggle's
 * own default.
 */
package feature.prefs

import android.content.Context
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.FeatureToggleOverrideManager
import com.quarolia.domain.interfaces.FeatureTogglePrefsStore
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.FeatureToggle as Toggle

/**
 * Stands for the feature-flag service client (DevCycle SDK, not served by any registry): a plain
 * stand-in. Fetching stores each flag's default from [Toggle]; reads answer a local override first
 * (FeatureToggleOverrideManager), else the stored value (FeatureTogglePrefsStore).
 */
class FeatureToggle(
    context: Context,
    defaultPrefs: Preferences,
    private val overrideManager: FeatureToggleOverrideManager,
    private val prefsStore: FeatureTogglePrefsStore,
    private val logHelper: LogHelper,
) : FeatureToggleManager {

    override fun isEnabled(toggle: Toggle): Boolean =
        if (overrideManager.isToggleOverride(toggle.key)) overrideManager.getOverrideValue(toggle.key)
        else prefsStore.getToggleEnabled(toggle)

    override suspend fun fetchToggles() {
        Toggle.values().forEach {
            when (val value = it.defaultValue) {
                is Boolean -> prefsStore.storeToggleEnabled(it, value)
                is Int -> prefsStore.storeIntToggleValue(it, value)
                else -> prefsStore.storeToggleValue(it, value.toString())
            }
        }
        logHelper.i("Feature toggles fetched (defaults)")
    }

    override fun close() = Unit

    override fun getValueOf(toggle: Toggle): String =
        overrideManager.getOverrideStringValue(toggle.key)
            ?: prefsStore.getToggleValue(toggle) ?: toggle.defaultValue.toString()

    override fun getIntValueOf(toggle: Toggle): Int =
        if (overrideManager.isToggleOverride(toggle.key)) overrideManager.getOverrideIntValue(toggle.key)
        else prefsStore.getIntToggleValue(toggle)

    override fun setCustomProperty(properties: Map<String, Any>) = Unit
}
