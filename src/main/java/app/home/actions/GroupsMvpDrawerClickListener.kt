/*
 * Click listener that opens the drawer through the fragment's host activity.
 */
package app.home.actions

import android.view.View
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_home.ui.GroupsMvpFragment

class GroupsMvpDrawerClickListener(
    private val fragment: GroupsMvpFragment,
) : View.OnClickListener {
    override fun onClick(it: View?) {
        val activity = fragment.activity
        // Nothing happens when the fragment has no activity or its activity does not implement
        // ActivityHelper.
        val helper = if (activity is ActivityHelper) activity else null
        if (helper != null) {
            helper.openDrawer()
        }
    }
}
