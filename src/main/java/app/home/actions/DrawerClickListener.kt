/*
 * Click listener that asks the host activity to open its drawer.
 */
package app.home.actions

import android.view.View
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_home.ui.SharedFragment

class DrawerClickListener(
    private val fragment: SharedFragment
) : View.OnClickListener {

    /**
     * If the activity is null or is not an ActivityHelper, the click does nothing.
     */
    override fun onClick(v: View?) {
        (fragment.activity as? ActivityHelper)?.openDrawer()
    }
}
