package drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/** A drawer entry: closes the drawer, then runs [action]. */
class DrawerClickListener(
    private val drawerLayout: DrawerLayout,
    private val action: () -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        drawerLayout.closeDrawers()
        action()
    }
}
