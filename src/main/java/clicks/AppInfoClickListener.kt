package clicks

import android.view.View
import base.BaseFragment

/** The app-info row's contact link on a sign-in screen: opens the support page ([id] 0 is the only one the screens pass). */
class AppInfoClickListener(private val fragment: BaseFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) = fragment.onContact()
}
