/*
 * Models back-click, opened and learn-more interactions with a new-feature modal, each carrying
 * the modal involved.
 */
package com.quarolia.domain.model.newfeature

import com.quarolia.domain.repository.FeatureModal

/**
 * Sealed, so a when over it can cover all three cases without an else branch.
 */
sealed class NewFeatureInteraction {
    data class BackClick(val incomingModal: FeatureModal) : NewFeatureInteraction()
    data class Opened(val incomingModal: FeatureModal) : NewFeatureInteraction()
    data class LearnMore(val incomingModal: FeatureModal) : NewFeatureInteraction()
}
