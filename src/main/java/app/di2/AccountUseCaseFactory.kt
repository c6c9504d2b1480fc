/*
 * Builds an AccountUseCase for Koin from the InviteApi resolved in the calling scope, ignoring any
 * injection parameters.
 */
package app.di2

import account.AccountUseCase
import app.invites.InviteApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountUseCaseFactory : (Scope, ParametersHolder) -> AccountUseCase {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountUseCase {
    return AccountUseCase(scope.get<InviteApi>())
  }
}
