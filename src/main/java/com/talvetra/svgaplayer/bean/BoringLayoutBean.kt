/*
 * Read-only bundle of text, paint, alignment and ellipsize mode, with no behaviour of its own.
 */
package com.talvetra.svgaplayer.bean

import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils

class BoringLayoutBean(
        val text: CharSequence,
        val paint: TextPaint,
        val alignment: Layout.Alignment,
        val ellipsize: TextUtils.TruncateAt
)
