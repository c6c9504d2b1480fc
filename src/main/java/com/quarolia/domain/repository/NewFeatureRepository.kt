/*
 * Declares one suspending lookup that returns the FeatureModal to display.
 */
package com.quarolia.domain.repository

interface NewFeatureRepository {
    suspend fun getModalToShow(): FeatureModal
}
