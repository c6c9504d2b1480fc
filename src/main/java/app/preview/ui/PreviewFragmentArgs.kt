/*
 * Holds the preview screen's navigation arguments and rebuilds them from a Bundle. A non-null
 * fileName is required, and fromSearch defaults to false when absent.
 */
package app.preview.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class PreviewFragmentArgs(
    public val fileName: String,
    public val fromSearch: Boolean = false,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PreviewFragmentArgs {
            // Lets values unparcelled from the bundle resolve this module's classes.
            bundle.setClassLoader(PreviewFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("fileName")) {
                throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
            }
            val fileName = bundle.getString("fileName")
                ?: throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.")
            // A missing key yields false rather than an error.
            val fromSearch = if (bundle.containsKey("fromSearch")) bundle.getBoolean("fromSearch") else false
            return PreviewFragmentArgs(fileName, fromSearch)
        }
    }
}
