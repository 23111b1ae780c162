/*
 * A clickable text span that opens a web page for the URL and title it was built with.
 * updateDrawState sets only the colour to white and skips the superclass styling, so the link
 * shows no underline.
 */
package app.login.contacts

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.profile.cue.ProfileRouter

class ParameterizedLinkSpan(
    private val linkName:String,
    private val linkUrl :String,
) : ClickableSpan() {

    override fun onClick(widget: View) {

        // linkUrl is passed first and linkName second.
        ProfileRouter.openWebPage(linkUrl, linkName)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.WHITE
    }
}
