/*
 * Forwards the given user type to the business panel analytics service, using its value as the
 * label of a user status event.
 */
package com.quarolia.domain.usecase.analytics.businesspanel

import com.quarolia.domain.analytics.interfaces.BusinessPanelAnalytics
import com.quarolia.domain.analytics.interfaces.UserType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendUserStatusEventUseCase : KoinComponent {
    private val businessPanelAnalytics: BusinessPanelAnalytics by inject()

    /**
     * This is not marked operator, so callers must write invoke(type) by name rather than calling
     * the instance like a function.
     */
    fun invoke(type: UserType) {
        // The first parameter keeps its default value
        businessPanelAnalytics.userStatus(label = type.value)
    }

}
