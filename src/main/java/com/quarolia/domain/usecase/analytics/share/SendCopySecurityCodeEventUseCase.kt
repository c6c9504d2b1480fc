/*
 * Reports a copied security code; a missing Koin binding for the share analytics surfaces as an
 * exception on the first invoke.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendCopySecurityCodeEventUseCase : KoinComponent {
    private val lockerShareAnalytics by inject<LockerShareAnalytics>()

    operator fun invoke() {
        lockerShareAnalytics.copySecurityCode()
    }
}
