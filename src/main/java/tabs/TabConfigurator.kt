package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quarolia.feature_share.R
import com.quarolia.feature_share.databinding.FragmentSelreMexBinding

/** Names the access list's tabs: the people with access, then the link. */
class TabConfigurator(private val binding: FragmentSelreMexBinding) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = binding.root.context.getString(if (position == 0) R.string.share_tab_people else R.string.share_tab_link)
    }
}
