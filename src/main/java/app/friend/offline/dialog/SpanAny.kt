package app.friend.offline.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

/**
 * Colours the first occurrence of each keyword with its colour, as the invite texts beside it do:
 * a keyword not found stays uncoloured.
 */
internal fun String.spanAny(vararg keywordAndColors: Pair<String, Int>): SpannableString {
    val builder = SpannableString(this)
    for (keywordAndColor in keywordAndColors) {
        val from = indexOf(keywordAndColor.first)
        if (from >= 0) {
            builder.setSpan(ForegroundColorSpan(keywordAndColor.second), from, from + keywordAndColor.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
