/*
 * Supplies the locally stored current user as a suspending function of a scope that the body
 * ignores.
 */
package app.initialization

import com.quarolia.domain.model.user.CurrentUser
import kotlinx.coroutines.CoroutineScope

class CurrentUserCoroutine(
    private val viewModel: InitializationViewModel,
) : suspend (CoroutineScope) -> CurrentUser {
    override suspend fun invoke(scope: CoroutineScope): CurrentUser = viewModel.getLocalCurrentUser()
}
