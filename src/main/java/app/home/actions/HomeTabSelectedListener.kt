package app.home.actions

import com.google.android.material.tabs.TabLayout
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.EmptyFragment
import com.quarolia.feature_home.ui.SharedFragment
import com.quarolia.feature_home.ui.groups.GroupsFragment

class HomeTabSelectedListener(
  private val fragment: SharedFragment
) : TabLayout.d_2 {
  override fun a(tab: TabLayout.g_2?) {}

  override fun b(tab: TabLayout.g_2?) {
    // Position 0 shows an empty fragment and position 1 shows the groups list; other positions do
    // nothing.
    when (tab!!.d) {
      0 -> {
        // Each selection makes a new fragment replacing the current one in the container.
        fragment.childFragmentManager.beginTransaction()
          .replace(R.id.fragmentContainerView, EmptyFragment(), null)
          .commit()
      }
      1 -> {
        fragment.childFragmentManager.beginTransaction().replace(
          R.id.fragmentContainerView,
          GroupsFragment(),
          null
        )
          .commit()
      }
    }
  }

  override fun c(tab: TabLayout.g_2?) {}
}
