/*
 * Handles the learn-more choice on a feature modal as a callback. It first copies a fixed blog
 * link through copyText, then sends the home view model a LearnMore interaction for the stored
 * modal.
 */
package app.home.actions

import app.group.HomeEvent
import app.locker.ui.copyText
import com.quarolia.domain.model.newfeature.NewFeatureInteraction
import com.quarolia.domain.repository.FeatureModal
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.homeViewModel

internal class LearnMoreAction(
    private val fragment: MyLockersFragment,
    private val featureModal: FeatureModal
) : () -> Unit {
    override fun invoke() {
        fragment.copyText(
            "https://vendor.example/blog/request-files/",
        )
        fragment.homeViewModel
            .sendEvent(HomeEvent.NewFeatureAction(NewFeatureInteraction.LearnMore(featureModal)))
    }
}
