/*
 * Read-only bundle of text, paint and alignment, with no behaviour.
 */
package com.talvetra.svgaplayer.bean

import android.text.Layout
import android.text.TextPaint

class StaticLayoutBean(
        val text: CharSequence,
        val paint: TextPaint,
        val alignment: Layout.Alignment
)
