/*
 * Builds a ShareCopyViaLinkNavigator from a Koin scope, resolving its one constructor argument by
 * the parameter's type.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import app.navigation2.ShareCopyViaLinkNavigator
import org.koin.core.scope.Scope

object TransferServiceProvider : Function2<Scope, ParametersHolder, ShareCopyViaLinkNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = ShareCopyViaLinkNavigator(p1.get())
}
