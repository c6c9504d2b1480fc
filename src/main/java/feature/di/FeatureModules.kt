/*
 * Koin module that registers four feature-toggle singletons. Two override managers each use their
 * own private SharedPreferences file, and there is one flag store. The FeatureToggle manager is
 * assembled from injected dependencies. Singles are built on first request, so declaration order
 * within the module does not matter.
 */
package feature.di

import android.content.Context
import com.quarolia.domain.interfaces.AppFeatureOverrideManager
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.FeatureToggleOverrideManager
import com.quarolia.domain.interfaces.FeatureTogglePrefsStore
import feature.prefs.AppOverridePrefs
import feature.prefs.FeatureFlagStore
import feature.prefs.FeatureToggle
import feature.prefs.ToggleOverridePrefs
import org.koin.dsl.module

val featureModule = module {
    single<AppFeatureOverrideManager> {
        val context = get<Context>()
        // App and toggle overrides use separate preference files, so identical keys in the two
        // stores do not overwrite each other.
        val sp = context.getSharedPreferences(
            "OVERRIDE_APP_FEATURE_PREFS_NAME",
            Context.MODE_PRIVATE
        )
        AppOverridePrefs(sp)
    }

    single<FeatureToggleOverrideManager> {
        val context = get<Context>()
        val sp = context.getSharedPreferences(
            "OVERRIDE_TOGGLE_FEATURE_PREFS_NAME",
            Context.MODE_PRIVATE
        )
        ToggleOverridePrefs(sp)
    }

    single<FeatureToggleManager> {
        // Each get() is resolved by the declared parameter type. prefsStore can use the
        // FeatureTogglePrefsStore single declared below because it is not created until requested.
        FeatureToggle(
            context = get(),
            defaultPrefs = get(),
            overrideManager = get(),
            prefsStore = get(),
            logHelper = get()
        )
    }

    single<FeatureTogglePrefsStore> {
        FeatureFlagStore(context = get())
    }
}
