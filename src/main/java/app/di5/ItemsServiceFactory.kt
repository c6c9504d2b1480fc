/*
 * Koin definition function that creates an ItemsService from the scope's FeatureToggleManager,
 * ItemsLocalRepository and LogHelper.
 */
package app.di5

import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.repository.ItemsLocalRepository
import items.repository.ItemsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemsServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val featureToggleManager = scope.get<FeatureToggleManager>(null, null)
        val itemsLocalRepository = scope.get<ItemsLocalRepository>(null, null)
        val logHelper = scope.get<LogHelper>(null, null)
        // ItemsService takes itemsLocalRepository first and featureToggleManager second, the
        // reverse of their lookup order.
        return ItemsService(itemsLocalRepository, featureToggleManager, logHelper)
    }
}
