/*
 * Pushes each progress value into the referenced CircleProgress and redraws it; at 100 or more,
 * the holder's loading layout gets setGone(false).
 */
package d.a.d.a.o0.setup.feed

import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.weight.CircleProgress
import kotlin.jvm.internal.Ref

class LoadingProgressCallback (
    private val progressRef: Ref.ObjectRef<CircleProgress>,
    private val holder: BaseViewHolder
) : Function1<Any, Unit> {
    public override fun invoke(it: Any) {
        // A value that is not a Number throws; toInt truncates, so 99.9 becomes 99 and stays below
        // 100.
        val progress: Int = (it as Number).toInt()
        progressRef.element.progress = progress
        progressRef.element.invalidate()
        if (progress >= 100) {
            holder.setGone(R.id.loading_layout, false)
        }
    }
}
