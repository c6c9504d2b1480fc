/*
 * Koin factory function that builds MenuHandlerImpl from two link-URL use cases taken from the
 * scope and a current-user use case.
 */
package app.di6

import app.locker.fileops.MenuHandlerImpl
import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.links.GetAdminLinkUrlUseCase
import com.quarolia.domain.usecase.links.GetNaDashboardLinkUrlUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import org.koin.core.parameter.ParametersHolder

internal object LinkUrlDefinition : Function2<Scope, ParametersHolder, MenuHandlerImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MenuHandlerImpl {
        // GetLocalCurrentUserUseCase is constructed directly rather than resolved, so any
        // container binding for it is bypassed here.
        return MenuHandlerImpl(
            getLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
            getNaDashboardLinkUrlUseCase = scope.get<GetNaDashboardLinkUrlUseCase>(),
            getAdminLinkUrlUseCase = scope.get<GetAdminLinkUrlUseCase>()
        )
    }
}
