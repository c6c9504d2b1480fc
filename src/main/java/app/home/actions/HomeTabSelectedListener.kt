/*
 * Swaps the shared fragment's child container when a tab is picked: position 0 shows an empty
 * fragment and position 1 shows the groups list.
 */
package app.home.actions

import com.google.android.material.tabs.TabLayout
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.EmptyFragment
import com.quarolia.feature_home.ui.SharedFragment
import com.quarolia.feature_home.ui.groups.GroupsFragment

class HomeTabSelectedListener(
  private val fragment: SharedFragment
) : TabLayout.OnTabSelectedListener {
  override fun onTabReselected(tab: TabLayout.Tab?) {}

  override fun onTabSelected(tab: TabLayout.Tab?) {
    // Any other position changes nothing. Each selection commits a new fragment instance rather
    // than reusing one, and a null tab throws here.
    when (tab!!.position) {
      0 -> {
        fragment.childFragmentManager.beginTransaction()
          .replace(R.id.fragment_container, EmptyFragment(), null)
          .commit()
      }
      1 -> {
        fragment.childFragmentManager.beginTransaction().replace(
          R.id.fragment_container,
          GroupsFragment(),
          null
        )
          .commit()
      }
    }
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
