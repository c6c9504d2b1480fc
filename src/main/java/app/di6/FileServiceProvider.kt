/*
 * Builds an OrganizationInvitationNavigationImpl from a Koin scope, whose one constructor argument
 * is resolved from that scope by the parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.OrganizationInvitationNavigationImpl
import org.koin.core.scope.Scope

object FileServiceProvider : Function2<Scope, ParametersHolder, OrganizationInvitationNavigationImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = OrganizationInvitationNavigationImpl(p1.get())
}
