/*
 * Compares SharedReceiver pairs for the l_2.e_2 base: a needs full equality, while b counts two
 * receivers as matching once their emails are equal, whatever their other fields.
 */
package app.selremex.ui

import com.quarolia.domain.model.locker.SharedReceiver

import androidx.recyclerview.widget.l_2

class ReceiverDiffCallback : l_2.e_2<SharedReceiver>() {
    override fun a(oldReceiver: SharedReceiver, sharedReceiver: SharedReceiver): Boolean {
        return oldReceiver == sharedReceiver
    }

    override fun b(oldReceiver: SharedReceiver, sharedReceiver: SharedReceiver): Boolean {
        return oldReceiver.email == sharedReceiver.email
    }
}
