/*
 * Handles a row click: AVAILABLE, NEW and PREMIUM rows dismiss the popup first and then pass the
 * position to onClick. Any other state ignores the click.
 */
package app.actionmenu

import android.view.View
import android.widget.AdapterView
import com.quarolia.domain.enums.ActionState
import q.J_2

class PopupItemClickListener(
    private val items: ArrayList<Triple<String, Int, ActionState>>,
    private val popup: J_2,
    private val onClick: (position: Int) -> Unit
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val actionState = items[position].third
        if (actionState in listOf(ActionState.AVAILABLE, ActionState.NEW, ActionState.PREMIUM)) {
            popup.dismiss()
            onClick.invoke(position)
        }
    }
}
