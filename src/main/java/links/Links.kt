package links

import actions.openUrl
import androidx.fragment.app.Fragment

/** Opens [url] in the browser. */
fun Fragment.startExternalLink(url: String) = requireContext().openUrl(url)
