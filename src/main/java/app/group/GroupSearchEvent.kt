/*
 * Group search inputs; Initialize uses the cache unless useCache is passed as false.
 */
package app.group

import base.viewmodel.Event2 as ViewEvent

sealed class GroupSearchEvent : ViewEvent {
    data class Initialize(val useCache: Boolean = true) : GroupSearchEvent()
    data class SearchQueryUpdated(val searchQuery: String) : GroupSearchEvent()
}
