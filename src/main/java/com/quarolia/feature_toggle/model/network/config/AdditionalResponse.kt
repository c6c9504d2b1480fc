/*
 * Serializable config payload whose Availability and UserPlan keys are optional and decode to null
 * when absent.
 */
package com.quarolia.feature_toggle.model.network.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalResponse(
    @SerialName("Availability")
    val availability: String? = null,
    @SerialName("UserPlan")
    val userPlan: String? = null
)
