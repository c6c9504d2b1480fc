/*
 * Pairs a server item response with a list of OperationsSharedViewModel objects as one immutable
 * value.
 */
package items.repository

import action.OperationsSharedViewModel
import com.quarolia.selsanix.remote.response.item.ItemResponse

data class LockerItemResult(
    val itemResponse: ItemResponse,
    val catalogs: List<OperationsSharedViewModel>
)
