/*
 * Adds one lazy-list entry per path item, and GroupItemsContent draws each entry through a Compose
 * lambda instance.
 */
package app.groupscreen

import androidx.compose.runtime.internal.composableLambdaInstance

class GroupItemsBuilder(
    private val items: List<Triple<String, String, com.quarolia.domain.model.locker.ContentType>>,
    private val onItemClick: (Triple<String, String, com.quarolia.domain.model.locker.ContentType>) -> Unit
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyScope: androidx.compose.foundation.lazy.LazyListScope) {
        // A null key makes entries keyed by position, and the count is items.size as it stands
        // when this runs.
        lazyScope.items(
            items.size,
            null,
            itemContent = composableLambdaInstance(
                1047327070,
                true,
                app.groupscreen.GroupItemsContent(
                    items = items,
                    onItemClick = onItemClick
                )
            )
        )
    }
}
