/*
 * Reports a successful group leave to a GroupsAnalytics passed in through the constructor, not
 * fetched from Koin.
 */
package com.quarolia.domain.usecase.analytics.b2b

import com.quarolia.domain.analytics.interfaces.GroupsAnalytics

class OnGroupLeaveSuccessUseCase(
    private val groupsAnalytics: GroupsAnalytics
) {

    operator fun invoke() {
        groupsAnalytics.onLeaveGroupSuccess()
    }

}
