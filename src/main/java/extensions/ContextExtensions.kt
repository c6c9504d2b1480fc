package extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the hosted sign-in form at [redirectUri] in the browser; it returns to the app by deep link. */
fun Context.launchWebAuthFlow(redirectUri: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The installed app's version name, as shown on the sign-in screens. */
fun Context.getAppVersionName(): String? = packageManager.getPackageInfo(packageName, 0).versionName
