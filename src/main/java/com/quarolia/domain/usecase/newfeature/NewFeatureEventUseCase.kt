/*
 * Turns user interactions with a new-feature modal into analytics events. Only the RequestFile
 * modal is reported: opening it records a display, and learn-more records a tap.
 */
package com.quarolia.domain.usecase.newfeature

import com.quarolia.domain.analytics.interfaces.RequestFileModalAnalytics
import com.quarolia.domain.model.newfeature.NewFeatureInteraction
import com.quarolia.domain.repository.FeatureModal
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class NewFeatureEventUseCase : KoinComponent {
    private val requestFileModalAnalytics:RequestFileModalAnalytics by inject()


    public operator fun invoke(interaction: NewFeatureInteraction) {
        when (interaction) {
            is NewFeatureInteraction.Opened -> onOpen(interaction.incomingModal)
            is NewFeatureInteraction.LearnMore -> onTap(interaction.incomingModal)
            is NewFeatureInteraction.BackClick -> {
            }
        }
    }

    private fun onOpen(incomingModal:FeatureModal) {
        // Any modal other than RequestFile is ignored here and in onTap, so a new modal needs its
        // own branch in both before it is reported.
        when(incomingModal) {
            FeatureModal.RequestFile -> requestFileModalAnalytics.newFeatureDisplay()
            else -> {}
        }
    }

    private fun onTap(incomingModal:FeatureModal) {
        when(incomingModal) {
            FeatureModal.RequestFile -> requestFileModalAnalytics.newFeatureTap()
            else -> {}
        }
    }
}
