/*
 * Converts AdditionalResponse into the domain Additional, copying both nullable fields as they
 * are.
 */
@file:JvmName("AdditionalResponseKt")

package com.quarolia.feature_toggle.model.network.config

import com.quarolia.domain.model.config.Additional

fun AdditionalResponse.toDomain() = Additional(
    availability = availability,
    userPlan = userPlan,
)
