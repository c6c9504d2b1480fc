/*
 * Bundles a Preferences and a LoginNavigation as read-only properties; the three use case
 * parameters default to new instances when a caller leaves them out.
 */
package login

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.navigation.LoginNavigation
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.toggle.FetchFeatureTogglesUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase

class LoginDependencies(
    val preferences: Preferences,
    val navigator: LoginNavigation,
    getRemoteIdentityUseCase: GetRemoteIdentityUseCase = GetRemoteIdentityUseCase(),
    getRemoteCurrentUserUseCase: GetRemoteCurrentUserUseCase = GetRemoteCurrentUserUseCase(),
    fetchFeatureTogglesUseCase: FetchFeatureTogglesUseCase = FetchFeatureTogglesUseCase()
)
