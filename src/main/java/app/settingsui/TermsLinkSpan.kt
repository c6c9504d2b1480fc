package app.settingsui

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/** The terms or policy words of a TermsOfServiceView: a tap opens [link] in the browser. */
class TermsLinkSpan(private val view: View, private val link: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
