/*
 * Supplies a new EffectAdapter of the given FaceEffectSelectView, typed as Any.
 */
package app.media.effect.scroll

import com.talvetra.biz.pop.media.views.FaceEffectSelectView

class ListenerFactory(private val selectView: FaceEffectSelectView) : () -> Any {
    override fun invoke(): Any {
        return selectView.EffectAdapter()
    }
}
