/*
 * Fetches menu data from the view model's menu handler; the passed scope goes unused.
 */
package app.initialization

import kotlinx.coroutines.CoroutineScope

class MenuDataCoroutine(
    private val viewModel: InitializationViewModel,
) : suspend (CoroutineScope) -> com.quarolia.domain.model.MenuData {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.menuHandler.getMenuData()
}
