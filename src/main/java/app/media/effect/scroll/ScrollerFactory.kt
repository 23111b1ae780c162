package app.media.effect.scroll

import androidx.recyclerview.widget.LinearSnapHelper

object ScrollerFactory : () -> Any {
    /**
     * Returns a new LinearSnapHelper typed as Any, so callers must cast it.
     */
    override fun invoke(): Any {
        return LinearSnapHelper()
    }
}
