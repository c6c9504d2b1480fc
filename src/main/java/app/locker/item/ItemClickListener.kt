/*
 * Forwards a view click to the item callback by posting it to the view's queue; a null view skips
 * the callback.
 */
package app.locker.item

import android.view.View
import com.quarolia.domain.model.locker.contentitem.ContentItem

class ItemClickListener(
    private val onItemClick: (ContentItem) -> Unit,
    private val item: ContentItem,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        view?.post { onItemClick(item) }
    }
}
