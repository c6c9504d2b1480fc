/*
 * Any click opens the app store through the clicked view's context.
 */
package app.update

import android.view.View
import appstore.launchAppStore

class UpdateClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.launchAppStore()
    }
}
