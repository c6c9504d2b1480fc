package com.quarolia.domain.di

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import com.quarolia.domain.usecase.analytics.filemanagement.SendFolderDeleteSuccessEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces a SendFolderDeleteSuccessEventUseCase on each invoke by resolving its
 * FileManagementAnalytics dependency from the Koin scope.
 */
class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x119 : Function2<Scope, ParametersHolder, SendFolderDeleteSuccessEventUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): SendFolderDeleteSuccessEventUseCase {
        // This lookup has no qualifier and no parameters, so Koin throws here if no
        // FileManagementAnalytics definition is reachable from this scope, and no use case is
        // built.
        val filesManagementAnalytics: FileManagementAnalytics = `$this$factory`.get(FileManagementAnalytics::class, null, null)
        return SendFolderDeleteSuccessEventUseCase(filesManagementAnalytics)
    }
}
