/*
 * Produces the InviteApi by asking the scope's ServiceLocator to create an implementation of the
 * interface's Java class, then casting it.
 */
package app.di2

import app.invites.InviteApi
import app.services.ServiceLocator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResolverProvider : (Scope, ParametersHolder) -> InviteApi {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InviteApi {
    return scope.get<ServiceLocator>().create(InviteApi::class.java) as InviteApi
  }
}
