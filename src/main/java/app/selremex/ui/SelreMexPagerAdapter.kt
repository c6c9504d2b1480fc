/*
 * Supplies the share screen pages to a ViewPager2: page 0 is the email sharing fragment and, only
 * when share links are enabled, a second page holds the link sharing fragment; both get the same
 * locker and optional root folder.
 */
package app.selremex.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import app.share.link2.SelreMexViaLinkFragment

internal class SelreMexPagerAdapter(
    fragmentManager: FragmentManager,
    hostLifecycle: Lifecycle,
    private val shareLinkEnabled: Boolean,
    private val selectedLocker: LockerItem,
    private val rootFolder: RootFolderItem? = null
) : FragmentStateAdapter(fragmentManager, hostLifecycle) {
    /**
     * With links disabled the count is 1, so only position 0 is requested.
     */
    override fun getItemCount(): Int = if (shareLinkEnabled) TWO_FEATURES else 1

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> SelreMexViaEmailFragment.newInstance(selectedLocker, rootFolder)
            else -> SelreMexViaLinkFragment.newInstance(selectedLocker, rootFolder)
        }
    }

    companion object {
        private const val TWO_FEATURES = 2
    }
}
