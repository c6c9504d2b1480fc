package switches

import android.view.View

/** The info button of a switch: while the switch is locked ([locked]), a tap runs [onInfoClick]. */
class InfoClickListener(private val locked: Boolean, private val onInfoClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        if (locked) onInfoClick()
    }
}
