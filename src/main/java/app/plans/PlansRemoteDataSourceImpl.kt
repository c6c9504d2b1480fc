/*
 * Fetches plans from PlansApi inside CoroutineRunner.run and maps each response item to a domain
 * Plan.
 */
package app.plans

import api.PlansApi
import com.quarolia.domain.model.plans.Plan
import coroutines.CoroutineRunner

class PlansRemoteDataSourceImpl(private val api: PlansApi) : PlansDataSource {

	override suspend fun getPlans(): List<Plan> =
		CoroutineRunner.run {
			// The nested quota object is flattened into quota and quotaIdentifier; every other
			// field is copied across by name.
			api.getPlans("v2", "android").map {
				Plan(
					id = it.id,
					type = it.type,
					title = it.title,
					description = it.description,
					cost = it.cost,
					currency = it.currency,
					identifier = it.identifier,
					active = it.active,
					frequencyInterval = it.frequencyInterval,
					frequencyUnit = it.frequencyUnit,
					quota = it.quota.quota,
					quotaIdentifier = it.quota.identifier
				)
			}
		}
}
