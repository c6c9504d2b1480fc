/*
 * Wraps a back click on a feature modal as a no-argument callback; calling it sends the home view
 * model a NewFeatureAction carrying BackClick for the stored modal.
 */
package app.home.actions

import app.group.HomeEvent
import com.quarolia.domain.model.newfeature.NewFeatureInteraction
import com.quarolia.domain.repository.FeatureModal
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.homeViewModel

internal class BackClickAction(
    private val fragment: MyLockersFragment,
    private val featureModal: FeatureModal
) : () -> Unit {
    override fun invoke() {
        fragment.homeViewModel
            .sendEvent(HomeEvent.NewFeatureAction(NewFeatureInteraction.BackClick(featureModal)))
    }

}
