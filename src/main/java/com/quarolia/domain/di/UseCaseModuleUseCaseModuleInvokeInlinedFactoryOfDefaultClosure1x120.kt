/*
 * Supplies Koin with a SendFolderRenameSuccessEventUseCase. Each invoke fetches the
 * FileManagementAnalytics binding from the calling scope and passes it into a newly built use
 * case.
 */
package com.quarolia.domain.di

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import com.quarolia.domain.usecase.analytics.filemanagement.SendFolderRenameSuccessEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x120 : Function2<Scope, ParametersHolder, SendFolderRenameSuccessEventUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): SendFolderRenameSuccessEventUseCase {
        // This is an unqualified lookup with no parameters. If FileManagementAnalytics has no
        // registered implementation, Koin throws before the constructor is reached.
        val filesManagementAnalytics: FileManagementAnalytics = `$this$factory`.get(FileManagementAnalytics::class, null, null)
        return SendFolderRenameSuccessEventUseCase(filesManagementAnalytics)
    }
}
