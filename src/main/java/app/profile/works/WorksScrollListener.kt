/*
 * Locks the activity's list scrolling while a long touch is in progress and unlocks it once the
 * touch ends.
 */
package app.profile.works

import com.talvetra.biz.pop.profile.mine.WorksInfoActivity
import com.talvetra.biz.pop.profile.mine.adapter.WorksInfoAdapter

class WorksScrollListener(private val activity:WorksInfoActivity):WorksInfoAdapter.LongTouchListener{
    override fun onTouchChanged(isTouching: Boolean) {
        //随着长按，设置recyclerView的滚动
        activity.layoutManager.scrollEnabled = !isTouching
    }
}
