/*
 * Decides if an operation may run, reading the network type and the mobile-network setting fresh
 * on each call.
 */
package com.quarolia.domain.usecase.sync

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.quarolia.domain.interfaces.NetworkChecker
import com.quarolia.domain.repository.SettingsRepository

class OperationAllowedUseCase : KoinComponent {

    private val settingsRepository: SettingsRepository by inject()
    private val networkChecker: NetworkChecker by inject()

    private val isAllowed: Boolean
        get() = settingsRepository.isOperationMobileNetworkAllowed()
    private val isMobileNetwork: Boolean
        get() = networkChecker.isMobileNetworkActive()

    operator fun invoke(): Boolean {
        // Off mobile network this is always true; on mobile, true only when the setting permits.
        return !isMobileNetwork or (isMobileNetwork && isAllowed)
    }
}
