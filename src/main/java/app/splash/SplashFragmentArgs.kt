/*
 * Holds the two optional string arguments for the splash screen and rebuilds them from a
 * navigation Bundle through the static fromBundle factory.
 */
package app.splash

import android.os.Bundle
import androidx.navigation.NavArgs

data class SplashFragmentArgs(
    val exchangeToken: String? = null,
    val code: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs {
            bundle.classLoader = SplashFragmentArgs::class.java.classLoader
            @Suppress("UNCHECKED_CAST")
            return SplashFragmentArgs(
                exchangeToken = when {
                    // A missing key and a key stored as null both give null, so a bundle holding
                    // only code "abc" yields exchangeToken null and code "abc".
                    bundle.containsKey("exchangeToken") -> {
                        bundle.getString("exchangeToken")
                    }
                    else -> null
                },
                code = when {
                    bundle.containsKey("code") -> {
                        bundle.getString("code")
                    }
                    else -> null
                },
            )
        }
    }
}
