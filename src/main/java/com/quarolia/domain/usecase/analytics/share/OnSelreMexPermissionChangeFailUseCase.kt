/*
 * Reports a failed permission change to the permissions analytics, which arrives through the
 * constructor rather than from a container lookup.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.SelreMexPermissionsAnalytics

class OnSelreMexPermissionChangeFailUseCase(
    private val selreMexAnalytics: SelreMexPermissionsAnalytics
) {
    operator fun invoke() {
        selreMexAnalytics.onSelreMexPermissionChangeError()
    }
}
