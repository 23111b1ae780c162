/*
 * After a user scroll settles, finds the item that FaceEffectSelectView's snap helper snapped to
 * and makes it the selection. onScrolled records any movement, and onScrollStateChanged acts once
 * on the next idle state. It scans the visible positions of a LinearLayoutManager for the snapped
 * view; other layout managers change nothing.
 */
package app.media.effect.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.biz.pop.media.views.FaceEffectSelectView

class FaceEffectScrollListener(private val selectView: FaceEffectSelectView) : RecyclerView.OnScrollListener() {

    private var scrolled = false

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            // The flag is cleared before the lookup, so an idle state without a snap view still
            // uses up the scroll.
            scrolled = false
            val rvManager = selectView.binding.recyclerView.layoutManager
            val helper = selectView.snapHelper.findSnapView(rvManager)
            helper ?: return

            when (rvManager) {
                is LinearLayoutManager -> {
                    var firstVisibleItemPosition = rvManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = rvManager.findLastVisibleItemPosition()

                    while (firstVisibleItemPosition <= lastVisibleItemPosition) {
                        if (helper == rvManager.findViewByPosition(firstVisibleItemPosition)) {
                            selectView.loading = false
                            selectView.selectedIndex = firstVisibleItemPosition
                            // Adapter positions map to effects one lower, so position 3 shows and
                            // reports effects[2]. If effects is null, the name is set to null and
                            // onItemSelected gets null.
                            selectView.binding.tvName.text =
                                selectView.adapter.effects?.get(selectView.selectedIndex - 1)?.name
                            selectView.onItemSelected?.invoke(selectView.adapter.effects?.get(selectView.selectedIndex - 1))
                            return
                        }
                        firstVisibleItemPosition++
                    }
                }
            }
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0 || dy != 0) {
            scrolled = true
        }
    }
}
