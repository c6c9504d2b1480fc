/*
 * Handles a click in one of two ways picked by kind; the three untyped values must be the exact
 * types the chosen branch casts to, or the click throws ClassCastException.
 */
package specialoffer

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quarolia.feature_subscriptions.databinding.FragmentSpecialOfferBinding
import com.quarolia.feature_subscriptions.ui.promo.SpecialOfferActionSheet
import com.quarolia.ui.databinding.DialogInputBinding
import extensions.hideKeyboard

class OfferClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
): View.OnClickListener {
    // kind 0 starts the purchase of the offer, any other kind closes the input dialog

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Casts run on each click, so mismatched arguments fail only when the view is
                // tapped, not when the listener is built.
                val binding = first as FragmentSpecialOfferBinding
                val sheet = second as SpecialOfferActionSheet
                val offer = third as SpecialOffer

                binding.button.showLoader()
                sheet.purchaseController.purchase(sheet.requireActivity(), offer.identifier)
            }
            else -> {
                val context = first as Context
                val binding = second as DialogInputBinding
                val dia = third as AlertDialog
                // The keyboard is hidden through the dialog's root view before the dialog is
                // dismissed.
                hideKeyboard(context, binding.root)
                dia.dismiss()
            }
        }
    }
}
