package feature.prefs

import android.content.SharedPreferences
import com.quarolia.domain.interfaces.AppFeatureOverrideManager

/**
 * App feature overrides kept in their own preferences file, one boolean per feature key.
 */
class AppOverridePrefs(private val sp: SharedPreferences) : AppFeatureOverrideManager {

    override fun getAllAppFeatures(): List<String> = sp.all.keys.toList()

    override fun overrideAppFeature(appFeatureKey: String, value: Boolean) {
        sp.edit().putBoolean(appFeatureKey, value).apply()
    }

    override fun isAppFeatureOverride(appFeatureKey: String): Boolean = sp.getBoolean(appFeatureKey, false)
}
