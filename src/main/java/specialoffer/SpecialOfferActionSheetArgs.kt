/*
 * Rebuilds the special offer sheet's navigation arguments from a Bundle. fromBundle reads five
 * keys in turn and requires every one, and the three string keys must also hold non-null values.
 * Any missing key or null string throws IllegalArgumentException naming that argument, so a partly
 * filled bundle never yields an instance.
 */
package specialoffer

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SpecialOfferActionSheetArgs(
    val identifier: String,
    val cost: Float,
    val currency: String,
    val quota: String,
    val annual: Boolean
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SpecialOfferActionSheetArgs {
            // The bundle is given this class's loader before any value is read from it.
            bundle.setClassLoader(SpecialOfferActionSheetArgs::class.java.classLoader)
            val __identifier: String?
            if (bundle.containsKey("identifier")) {
                __identifier = bundle.getString("identifier")
                // A key can exist with a null value, so presence alone does not prove a usable
                // string.
                if (__identifier == null) {
                    throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
            }
            val __cost: kotlin.Float
            // Presence is checked first because getFloat returns 0 for an absent key, which would
            // look like a real zero cost.
            if (bundle.containsKey("cost")) {
                __cost = bundle.getFloat("cost")
            } else {
                throw IllegalArgumentException("Required argument \"cost\" is missing and does not have an android:defaultValue")
            }
            val __currency: String?
            if (bundle.containsKey("currency")) {
                __currency = bundle.getString("currency")
                if (__currency == null) {
                    throw IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue")
            }
            val __quota: String?
            if (bundle.containsKey("quota")) {
                __quota = bundle.getString("quota")
                if (__quota == null) {
                    throw IllegalArgumentException("Argument \"quota\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"quota\" is missing and does not have an android:defaultValue")
            }
            val __annual: kotlin.Boolean
            // Same reason as cost: getBoolean returns false for an absent key, so a missing flag
            // would silently read as not annual.
            if (bundle.containsKey("annual")) {
                __annual = bundle.getBoolean("annual")
            } else {
                throw IllegalArgumentException("Required argument \"annual\" is missing and does not have an android:defaultValue")
            }
            return SpecialOfferActionSheetArgs(__identifier, __cost, __currency, __quota, __annual)
        }
    }
}
