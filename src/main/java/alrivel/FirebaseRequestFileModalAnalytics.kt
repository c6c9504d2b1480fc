/*
 * Implements the request-file modal analytics hooks by sending one FirebaseTracker.logEvent call
 * each with three fixed strings. The go-premium hooks share the first string fileRequest. The
 * new-feature hooks share newFeature as the first string and pass fileRequest last.
 */
package alrivel

import com.quarolia.domain.analytics.interfaces.RequestFileModalAnalytics
import tracking.FirebaseTracker

class FirebaseRequestFileModalAnalytics(
    private val firebaseTracker: FirebaseTracker,
) : RequestFileModalAnalytics {
    override fun goPremiumDisplay() {
        firebaseTracker.logEvent("fileRequest", "goPremium_popover_display", "goPremium")
    }

    override fun goPremiumTap() {
        firebaseTracker.logEvent("fileRequest", "goPremium_button_tap", "goPremium")
    }

    override fun newFeatureDisplay() {
        firebaseTracker.logEvent("newFeature", "newFeature_modal_display", "fileRequest")
    }

    override fun newFeatureTap() {
        firebaseTracker.logEvent("newFeature", "newFeature_modal_action_tap", "fileRequest")
    }

    companion object
}
