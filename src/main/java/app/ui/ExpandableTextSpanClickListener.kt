package app.ui

import android.view.View
import android.widget.TextView

/**
 * Switches textView between its two texts on each tap; isSelected marks that expandedText is shown.
 */
class ExpandableTextSpanClickListener : View.OnClickListener {
    var textView: TextView? = null
    var collapsedText: CharSequence? = null
    var expandedText: CharSequence? = null

    override fun onClick(v: View?) {
        val view = textView ?: return
        view.text = if (view.isSelected) collapsedText else expandedText
        view.isSelected = !view.isSelected
    }
}
