/*
 * Builds an OrganizationSource for Koin from the AccountSource that the scope resolves, which
 * appModule binds to the AccountUseCase singleton.
 */
package app.di2

import account.AccountSource
import organization.OrganizationSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OrganizationSourceFactory : (Scope, ParametersHolder) -> OrganizationSource {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OrganizationSource {
    return OrganizationSource(scope.get<AccountSource>())
  }
}
