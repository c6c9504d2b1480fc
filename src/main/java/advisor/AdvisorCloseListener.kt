package advisor

import android.view.View

/** The advisor banner's close button: hides [advisor]. */
class AdvisorCloseListener(private val advisor: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        advisor.visibility = View.GONE
    }
}
