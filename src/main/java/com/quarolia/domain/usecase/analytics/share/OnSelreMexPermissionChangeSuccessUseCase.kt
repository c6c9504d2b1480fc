/*
 * Reports a successful permission change; the permissions analytics comes in through the
 * constructor, so callers or tests supply it.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.SelreMexPermissionsAnalytics

class OnSelreMexPermissionChangeSuccessUseCase(
    private val selreMexAnalytics: SelreMexPermissionsAnalytics
) {
    operator fun invoke() {
        selreMexAnalytics.onSelreMexPermissionChangeSuccess()
    }
}
