/*
 * Runs one of three click actions chosen by kind, casting target and arg to what that branch
 * needs.
 */
package unnamed

import T.w0_2
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.feature_home.ui.MyLockersFragment

class ContentItemActionLambda(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // ContentItemRow builds this branch with onItemClick as target and the item state
                // as arg, so the item is read when the click happens, not when the lambda is made.
                val itemState = arg as w0_2<ContentItem>
                val clickState = target as (ContentItem) -> Unit
                // Files only react to clicks once their status is complete.
                if (itemState.value !is FileItem || (itemState.value as FileItem).status.complete()) {
                    clickState(itemState.value)
                }
            }
            1 -> {
                val instance = target as MyLockersFragment
                instance.previewRequested = true
                val arg_context = arg as FileItem
                instance.viewModel.navigateToPreview(
                    arg_context.title
                )
            }
            else -> {
                // Any kind other than 0 and 1 lands here, so arg must be a String.
                val navigateTo = target as (String) -> Unit
                navigateTo.invoke(arg as String)
            }
        }
    }
}
