/*
 * Koin definition that assembles UserLocalDataSourceImpl from six DAOs, each looked up in the
 * scope without a qualifier. Passed parameters are ignored, and a DAO with no registration makes
 * its lookup throw before the constructor runs.
 */
package app.di5

import com.quarolia.domain.dao.CurrentUserDao
import com.quarolia.domain.dao.IdentityDao
import com.quarolia.domain.dao.OrganizationInviteDao
import com.quarolia.domain.dao.OrganizationKeyDao
import com.quarolia.domain.dao.OrganizationUserDao
import com.quarolia.domain.dao.SyncDataDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.local.UserLocalDataSourceImpl

object CurrentUserSyncFactory : Function2<Scope, ParametersHolder, UserLocalDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserLocalDataSourceImpl {
        // The DAOs are resolved in this order, then passed in constructor order.
        val currentUserDao = scope.get<CurrentUserDao>(null, null)
        val identityDao = scope.get<IdentityDao>(null, null)
        val syncDataDao = scope.get<SyncDataDao>(null, null)
        val organizationInviteDao = scope.get<OrganizationInviteDao>(null, null)
        val organizationKeyDao = scope.get<OrganizationKeyDao>(null, null)
        val organizationUserDao = scope.get<OrganizationUserDao>(null, null)
        // The constructor's order differs from the lookup order: the invite, key and
        // organization-user DAOs come before the identity and sync-data DAOs. A change to either
        // list must keep each positional argument matched to its constructor slot.
        return UserLocalDataSourceImpl(
            currentUserDao,
            organizationInviteDao,
            organizationKeyDao,
            organizationUserDao,
            identityDao,
            syncDataDao,
        )
    }
}
