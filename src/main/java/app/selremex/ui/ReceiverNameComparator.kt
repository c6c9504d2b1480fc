/*
 * Orders shared receivers case-insensitively by group title for group entries and by email
 * otherwise, so "Bob" sorts after "alice".
 */
package app.selremex.ui

import com.quarolia.domain.model.locker.SharedReceiver
import java.util.Comparator

class ReceiverNameComparator : Comparator<SharedReceiver> {
    override fun compare(o1: SharedReceiver, o2: SharedReceiver): Int {
        val name1 = (if (o1.isFromGroup()) o1.groupTitle else o1.email).lowercase()
        val name2 = (if (o2.isFromGroup()) o2.groupTitle else o2.email).lowercase()
        return compareValues(name1, name2)
    }
}
