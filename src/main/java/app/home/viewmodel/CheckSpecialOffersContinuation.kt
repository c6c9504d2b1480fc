/*
 * Sends an open-special-offer effect when the user qualifies and a plan's identifier matches the
 * feature toggle value.
 */
package app.home.viewmodel

import app.group.HomeAction
import com.quarolia.domain.interfaces.FeatureToggle

internal suspend fun HomeViewModel.checkSpecialOffers() {
    val user = getLocalCurrentUserUseCase()
    // True only with no organization and an empty remote service list; && skips the remote call
    // whenever organizationUser is set.
    val hasCurrentServices = user.organizationUser == null &&
        getRemoteCurrentUserServices().isEmpty()
    if (hasCurrentServices) {
        val offerId = getFeatureToggleValueUseCase(
            FeatureToggle.SPECIAL_OFFER,
        )
        getPlansUseCase()
            .firstOrNull { it.identifier == offerId }
            ?.let {
                if (canShowSpecialOfferUseCase()) {
                    effectConsumer(HomeAction.OpenSpecialOffer(it))
                    disableSpecialOfferUseCase()
                }
            }
    }
}
