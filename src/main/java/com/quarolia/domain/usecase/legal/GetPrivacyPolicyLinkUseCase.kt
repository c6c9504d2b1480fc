/*
 * Returns a fixed privacy policy address chosen by account type: true for isOrganization yields
 * the business link, false the personal one.
 */
package com.quarolia.domain.usecase.legal

import Qg.KoinComponent

class GetPrivacyPolicyLinkUseCase : KoinComponent {

    operator fun invoke(isOrganization: Boolean): String {
        return if (isOrganization) B2B_PRIVACY_POLICY else PRIVACY_POLICY
    }

    companion object {
        private const val PRIVACY_POLICY = "https://my.userportal.example/legal/privacy-policy/"
        private const val B2B_PRIVACY_POLICY = "https://business.vendor.example/legal/privacy-policy/vaultapp"
    }
}
