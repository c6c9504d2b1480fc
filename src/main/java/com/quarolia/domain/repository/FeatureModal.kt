/*
 * Closed set of feature modals, each pairing an expiry date string with an optional FeatureToggle.
 * RequestFile carries a toggle, while None has an empty date and no toggle.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.interfaces.FeatureToggle

public sealed class FeatureModal(public val dateOfExpiry: String, public val featureToggle: FeatureToggle?) {
    public data object RequestFile: FeatureModal(
        dateOfExpiry = "2023-12-31T12:00:30+0000",
        featureToggle = FeatureToggle.REQUEST_FILES,
    )

    public data object None: FeatureModal("", null)
}
