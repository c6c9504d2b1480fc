package feature.prefs

import android.content.Context
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureTogglePrefsStore

/**
 * The last fetched toggle values, kept between launches; a toggle never stored reads as its default.
 */
class FeatureFlagStore(context: Context) : FeatureTogglePrefsStore {
    private val sp = context.getSharedPreferences("FEATURE_TOGGLES_PREFS_NAME", Context.MODE_PRIVATE)

    override fun getToggleEnabled(toggle: FeatureToggle): Boolean =
        sp.getBoolean(toggle.key, toggle.defaultValue as? Boolean ?: false)

    override fun getToggleValue(toggle: FeatureToggle): String? = sp.getString(toggle.key, null)

    override fun getIntToggleValue(toggle: FeatureToggle): Int = sp.getInt(toggle.key, toggle.defaultValue as? Int ?: 0)

    override fun storeToggleEnabled(toggle: FeatureToggle, value: Boolean) {
        sp.edit().putBoolean(toggle.key, value).apply()
    }

    override fun storeToggleValue(toggle: FeatureToggle, value: String) {
        sp.edit().putString(toggle.key, value).apply()
    }

    override fun storeIntToggleValue(toggle: FeatureToggle, value: Int) {
        sp.edit().putInt(toggle.key, value).apply()
    }
}
