/*
 * Builds a SendFileRenameSuccessEventUseCase for Koin. Each invoke resolves
 * FileManagementAnalytics from the scope and passes it to a new instance.
 */
package com.quarolia.domain.di

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import com.quarolia.domain.usecase.analytics.filemanagement.SendFileRenameSuccessEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x121 : Function2<Scope, ParametersHolder, SendFileRenameSuccessEventUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): SendFileRenameSuccessEventUseCase {
        // This is a plain type lookup with no qualifier. A missing FileManagementAnalytics
        // definition makes Koin throw here, so no use case is built.
        val filesManagementAnalytics: FileManagementAnalytics = `$this$factory`.get(FileManagementAnalytics::class, null, null)
        return SendFileRenameSuccessEventUseCase(filesManagementAnalytics)
    }
}
