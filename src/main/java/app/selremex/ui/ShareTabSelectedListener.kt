/*
 * Listens to the screen's TabLayout and sends SelreMexEvent.Reset to the view model when the tab
 * at index 1 becomes selected. Reselecting a tab or leaving one does nothing.
 */
package app.selremex.ui

import app.selremex.SelreMexEvent
import com.google.android.material.tabs.TabLayout
import com.quarolia.feature_share.databinding.FragmentSelreMexBinding
import com.quarolia.feature_share.ui.locker.SelreMexFragment

class ShareTabSelectedListener(private val binding: FragmentSelreMexBinding,
                               private val fragment: SelreMexFragment): TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
      // The tab object is compared with ==, not by its title or position text.
      if ((tab == binding.tabLayout.getTabAt(1))) {
        fragment.viewModel.onViewEvent(SelreMexEvent.Reset)
      }
    }
}
