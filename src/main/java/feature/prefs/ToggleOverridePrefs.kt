package feature.prefs

import android.content.SharedPreferences
import com.quarolia.domain.interfaces.FeatureToggleOverrideManager

/**
 * Toggle overrides kept in their own preferences file, one entry per toggle key and value type.
 */
class ToggleOverridePrefs(private val sp: SharedPreferences) : FeatureToggleOverrideManager {

    override fun overrideValue(toggleKey: String, value: Boolean) {
        sp.edit().putBoolean(toggleKey, value).apply()
    }

    override suspend fun overrideToggle(toggleKey: String, value: Boolean) = overrideValue(toggleKey, value)

    override fun getOverrideValue(toggleKey: String): Boolean = sp.getBoolean(toggleKey, false)

    override fun isToggleOverride(toggleKey: String): Boolean =
        sp.contains(toggleKey) || sp.contains(toggleKey + STRING) || sp.contains(toggleKey + INT)

    override fun overrideStringValue(toggleKey: String, value: String) {
        sp.edit().putString(toggleKey + STRING, value).apply()
    }

    override fun getOverrideStringValue(toggleKey: String): String? = sp.getString(toggleKey + STRING, null)

    override fun overrideIntValue(toggleKey: String, value: Int) {
        sp.edit().putInt(toggleKey + INT, value).apply()
    }

    override fun getOverrideIntValue(toggleKey: String): Int = sp.getInt(toggleKey + INT, 0)

    private companion object {
        const val STRING = "_string"
        const val INT = "_int"
    }
}
