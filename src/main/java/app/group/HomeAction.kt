/*
 * Defines the effects HomeViewModel sends once to the home screens. Each effect is either a
 * singleton object with no data or a data class carrying the value the screen needs to act on it.
 */
package app.group

import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.plans.Plan
import com.quarolia.domain.repository.FeatureModal
import mvi.ViewEffect

/**
 * One-shot effects HomeViewModel sends to the home screens.
 */
sealed class HomeAction : ViewEffect {
    /**
     * Carries the content item the effect refers to.
     */
    data class MoreClicked(val item: ContentItem) : HomeAction()

    data class ChangeView(val viewType: UserListSettings.ViewType) : HomeAction()

    data class BiometricBanner(val isVisible: Boolean) : HomeAction()

    object OpenRatingAppDialog : HomeAction()

    object OpenNPSFeedbackDialog : HomeAction()

    object ClearItemHighlight : HomeAction()

    /**
     * Carries a list of id strings; an empty list is allowed by the type.
     */
    data class UpdateIcons(val ids: List<String>) : HomeAction()

    object ShowEnterMasterPasswordDialog : HomeAction()

    object OpenNewOnboarding : HomeAction()

    data class OpenFeatureModal(val modal: FeatureModal) : HomeAction()

    data class UpdateRefresh(val isEnabled: Boolean) : HomeAction()

    object UpdateSync : HomeAction()

    /**
     * Carries the Plan the offer is shown for.
     */
    data class OpenSpecialOffer(val plan: Plan) : HomeAction()
}
