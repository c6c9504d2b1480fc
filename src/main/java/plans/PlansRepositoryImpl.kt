/*
 * Fetches plans from the remote data source on ioDispatcher, so callers can suspend from any
 * dispatcher.
 */
package plans

import com.quarolia.domain.model.plans.Plan
import com.quarolia.domain.repository.PlansRepository
import com.quarolia.domain.util.ioDispatcher
import kotlinx.coroutines.withContext
import app.plans.PlansDataSource

class PlansRepositoryImpl(private val remoteSource: PlansDataSource) : PlansRepository {
    override suspend fun getPlans(): List<Plan> = withContext(ioDispatcher) {
        remoteSource.getPlans()
    }
}
