/*
 * Runs as a Runnable to scroll the pager, animated, to the first file titled with the fileName
 * argument, keeping currentPage in step.
 */
package app.preview.ui

import androidx.viewpager2.widget.ViewPager2
import com.quarolia.feature_preview.ui.PreviewFragment

internal class ScrollToFileTask(
    private val fragment: PreviewFragment,
    private val pager: ViewPager2,
) : Runnable {
    override fun run() {
        val index = fragment.files.indexOfFirst { it.title == fragment.args.fileName }
        fragment.currentPage = index
        pager.setCurrentItem(index, true)
    }
}
