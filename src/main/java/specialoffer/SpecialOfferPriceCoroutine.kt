/*
 * Fills the offer sheet from the first SKU's price. It writes the quota and a formatted cost line
 * with a period label chosen by annual, then wires the close image, the purchase button and the
 * title click.
 */
package specialoffer

import com.android.billingclient.api.SkuDetails
import com.quarolia.feature_subscriptions.ui.promo.SpecialOfferActionSheet
import search.SearchFieldOverload
import listeners.ActionClickListener

class SpecialOfferPriceCoroutine(
    val sheet: SpecialOfferActionSheet,
    val offer: SpecialOffer,
    val prices: List<SkuDetails>
) {

    suspend fun invoke() = with(sheet) {
        // first() throws NoSuchElementException if prices is empty, so callers must pass at least
        // one SKU.
        var price = prices.first().price
        val bindingProperties = binding

        var currencyCode = prices.first().priceCurrencyCode

        bindingProperties.secondText.setText(offer.quota)
        val months = if (offer.annual) 2132017196 else 2132017691
        val cost = bindingProperties.root.context.getString(2132018051, price, currencyCode, getString(months))
        bindingProperties.firstText.setText(cost)

        bindingProperties.image.setOnClickListener(ActionClickListener { sheet.dismiss() })
        // Argument order and kind 0 match the purchase branch of OfferClickListener.
        bindingProperties.button.setOnClickListener(OfferClickListener(bindingProperties, sheet, offer, 0))
        bindingProperties.titleText.setOnClickListener(SearchFieldOverload(sheet, 1))
    }
}
