/*
 * Shrinks ViewPager pages as they move away from the center.
 */
package app.share.ui

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScalePageTransformer(private val maxScale: Float = 1f,private val minScale: Float = 0.9f): ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        var position = position
        if (position < -1f) {
            position = -1f
        } else if (position > 1f) {
            position = 1f
        }
        val scaleFactor: Float = if (position < 0f) {
            1 + position
        } else {
            1 - position
        }
        // After clamping to [-1, 1], the factor is 1 minus the distance from center. With the
        // defaults, position 0.5 gives 0.9 + 0.1 × 0.5 = 0.95, and pages at or beyond ±1 stay at
        // 0.9.
        val scale: Float = minScale + (maxScale - minScale) / 1 * scaleFactor
        page.scaleX = scale
        page.scaleY = scale
    }
}
