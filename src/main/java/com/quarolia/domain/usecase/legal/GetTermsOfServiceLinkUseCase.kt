/*
 * Returns a fixed terms of service address chosen by account type, giving the business link when
 * isOrganization is true.
 */
package com.quarolia.domain.usecase.legal

import Qg.KoinComponent

class GetTermsOfServiceLinkUseCase : KoinComponent {

    operator fun invoke(isOrganization: Boolean): String {
        return if (isOrganization) B2B_TERMS else TERMS
    }

    companion object {
        private const val TERMS = "https://my.userportal.example/legal/terms-of-service/"
        private const val B2B_TERMS = "https://business.vendor.example/legal/terms-of-service/vaultapp"
    }
}
