/*
 * Assembles a RequestFilesUseCase from four scope lookups: the ShareRepository and three
 * request-files analytics use cases, for create, success and fail. The dependencies are fetched
 * one after another, then passed in a single constructor call. Each call returns a new instance.
 */
package com.quarolia.domain.di

import com.quarolia.domain.repository.ShareRepository
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCreateRequestFailUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCreateRequestSuccessUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesCreateRequestUseCase
import com.quarolia.domain.usecase.share.links.RequestFilesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UseCaseModuleUseCaseModuleInvokeInlinedFactoryOfDefaultClosure1x124 : Function2<Scope, ParametersHolder, RequestFilesUseCase?> {
    override operator fun invoke(
        `$this$factory`: Scope,
        parameters: ParametersHolder
    ): RequestFilesUseCase {
        val shareRepository: ShareRepository = `$this$factory`.get(ShareRepository::class, null, null)
        // The three analytics use cases are themselves resolved through Koin, so each must have
        // its own definition. If any of them is missing, Koin throws here and construction stops.
        val onRequestFilesCreateRequestUseCase: OnRequestFilesCreateRequestUseCase = `$this$factory`.get(OnRequestFilesCreateRequestUseCase::class, null, null)
        val onRequestFilesCreateRequestSuccessUseCase: OnRequestFilesCreateRequestSuccessUseCase = `$this$factory`.get(OnRequestFilesCreateRequestSuccessUseCase::class, null, null)
        val onRequestFilesCreateRequestFailUseCase: OnRequestFilesCreateRequestFailUseCase = `$this$factory`.get(OnRequestFilesCreateRequestFailUseCase::class, null, null)
        // The arguments are positional: the repository comes first, then create, success and fail.
        // The three analytics types differ, so the compiler rejects a swap between them.
        return RequestFilesUseCase(shareRepository, onRequestFilesCreateRequestUseCase, onRequestFilesCreateRequestSuccessUseCase, onRequestFilesCreateRequestFailUseCase)
    }
}
