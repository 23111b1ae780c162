/*
 * Pads every grid item with the same inset on all four sides, converting a fixed dp value to
 * pixels each time RecyclerView asks for offsets.
 */
package app.profile.works

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils

class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val spaceDp = 4
        // Every side gets 4dp, so two neighbouring items end up 8dp apart where their insets meet.
        val space = AppUtils.dp2px(spaceDp.toFloat())
        outRect.top = space
        outRect.bottom = space
        outRect.left = space
        outRect.right = space
    }
}
