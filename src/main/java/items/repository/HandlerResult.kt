package items.repository

import com.quarolia.selsanix.remote.response.item.ItemResponse

/** The root folder item that a business user's lockers are sealed to; null for a personal user, whose lockers are sealed to the identity. */
data class HandlerResult(val item: ItemResponse?)
