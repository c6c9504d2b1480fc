/*
 * Feeds a ViewPager2 with one preview fragment per file, each built from its list entry plus the
 * shared and owner flags. setItems swaps in a whole new list and flag pair at once, while
 * updateItem replaces one entry with a renamed copy and refreshes only that page.
 */
package app.files

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.preview.ui.PreviewItemFragment
import com.quarolia.domain.model.locker.contentitem.FileItem

internal class FileItemPagerAdapter(
    fragmentManager: FragmentManager,
    hostLifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, hostLifecycle) {

    internal val items: MutableList<FileItem> = mutableListOf()

    internal var shared: Boolean = false

    var owner: Boolean = true

    override fun getItemCount(): Int = items.count()

    override fun createFragment(position: Int): Fragment =
        PreviewItemFragment.newInstance(getFileItem(position), shared, owner)

    fun getFileItem(position: Int) = items[position]

    fun setItems(files: Array<FileItem>, shared: Boolean, owner: Boolean) {
        items.clear()
        items += files
        this.shared = shared
        this.owner = owner
        notifyDataSetChanged()
    }

    /** The file at [position] under its new [title] (after a rename). */
    fun updateItem(position: Int, title: String) {
        // Position must be inside the list or this throws; copy keeps every other field of the
        // file.
        items[position] = items[position].copy(title = title)
        notifyItemChanged(position)
    }
}
