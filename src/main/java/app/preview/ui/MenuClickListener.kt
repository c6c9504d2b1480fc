/*
 * Routes menu item ids on the preview fragment. Details asks the view model to check the download,
 * and more opens the action sheet for the current file.
 */
package app.preview.ui

import android.annotation.SuppressLint
import app.preview2.PreviewEvent
import com.quarolia.feature_preview.R
import com.quarolia.feature_preview.ui.PreviewFragment

internal class MenuClickListener(
    private val fragment: PreviewFragment,
) : (Int) -> Unit {
    @SuppressLint("NonConstantResourceId")
    override fun invoke(itemId: Int) {
        when (itemId) {
            R.id.menu_details -> fragment.viewModel.process(PreviewEvent.CheckDownload)
            // Nothing opens when the adapter or the file at currentPage is null.
            R.id.menu_more -> fragment.adapter?.getFileItem(fragment.currentPage)?.let {
                fragment.navigation.navigateToActionSheet(it)
            }
        }
    }
}
