package app.media.effect.scroll

import g.t.e.s

object ScrollerFactory : () -> Any {
    /**
     * Returns the result of s() typed as Any, so callers must cast it.
     */
    override fun invoke(): Any {
        return s()
    }
}
