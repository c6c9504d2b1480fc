/*
 * Sends app events to Firebase Analytics. The Firebase instance is created lazily on first use,
 * and Context and SettingsRepository are fetched from Koin at that moment. Both must therefore be
 * registered before the first event or toggle.
 */
package tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.quarolia.domain.repository.SettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * FirebaseTracker on Firebase Analytics; collection starts as the stored anonymous usage data
 * setting says, so an opted-out user sends nothing.
 */
class AnalyticsRepositoryImpl : FirebaseTracker, KoinComponent {
    /**
     * The first access also applies the stored anonymous usage choice, before any event is logged
     * through it.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(get<Context>()).apply {
            setAnalyticsCollectionEnabled(get<SettingsRepository>().isAnonymousUsageDataEnabled())
        }
    }

    /**
     * The action becomes the event name and the category goes under the "category" key. Label and
     * value are added only when non-null, so null fields are absent from the event rather than
     * empty.
     */
    override fun logEvent(category: String, action: String, label: String?, value: Long?) {
        val params = Bundle().apply {
            putString(PARAM_CATEGORY, category)
            label?.let { putString(FirebaseAnalytics.Param.ITEM_NAME, it) }
            value?.let { putLong(FirebaseAnalytics.Param.VALUE, it) }
        }
        firebaseAnalytics.logEvent(action, params)
    }

    /**
     * Touching the lazy instance here first applies the stored setting, then overrides it with
     * enable.
     */
    override fun setAnalyticsCollectionEnabled(enable: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enable)
    }

    private companion object {
        const val PARAM_CATEGORY = "category"
    }
}
