/*
 * On each page change, shows the selected file's title in the toolbar and records the position as
 * the fragment's current page, which the menu actions later read.
 */
package app.preview.ui

import androidx.viewpager2.widget.ViewPager2
import com.quarolia.feature_preview.databinding.FragmentPreviewBinding
import com.quarolia.feature_preview.ui.PreviewFragment

internal class PageChangeCallback(
    private val binding: FragmentPreviewBinding,
    private val fragment: PreviewFragment,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        binding.toolbar.title = fragment.adapter?.getFileItem(position)?.title
        fragment.currentPage = position
    }
}
