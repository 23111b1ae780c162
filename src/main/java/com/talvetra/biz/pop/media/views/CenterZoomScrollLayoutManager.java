/*
 * Extends a linear layout manager so that each scroll step rescales every attached child by how
 * far its center lies from the viewport's center along the scroll axis, from full size at the
 * center down to 85%. Scaling is applied only inside the two scroll callbacks. Smooth scrolls use
 * a scroller that places the target item's center on the viewport's center rather than at an edge.
 */
package com.talvetra.biz.pop.media.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomScrollLayoutManager extends LinearLayoutManager {

  public CenterZoomScrollLayoutManager(Context context) {
    super(context, RecyclerView.VERTICAL, false);
  }

  public CenterZoomScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
    // In a vertical layout no horizontal scroll is consumed, so 0 is reported.
    if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
      int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
      float mid = getWidth() / 2.0f;
      float d0 = 0f;
      float d1 = 0.8f * mid;
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        // Decorated edges include item decoration insets, so the center matches the space the item
        // takes up.
        float start = getDecoratedLeft(child);
        float end = getDecoratedRight(child);
        float childMid = (start + end) / 2.0f;
        // Children farther than d1 keep the minimum scale; e.g. width 1000 gives mid 500 and d1
        // 400, and a child centered at 300 has dd 200 and scale 1 - 0.075 = 0.925.
        float dd = Math.min(d1, Math.abs(mid - childMid));
        // shrink linearly from full size at the center down to 85% at d1
        float scale = (dd - d0) * -0.14999998f / (d1 - d0) + 1.0f;
        child.setScaleX(scale);
        child.setScaleY(scale);
      }
      return scrolled;
    }else{
      return 0;
    }

  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    if (getOrientation() == LinearLayoutManager.VERTICAL) {
      int scrolled = super.scrollVerticallyBy(dy, recycler, state);
      float mid = getHeight() / 2.0f;
      float d0 = 0f;
      float d1 = 0.8f * mid;
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        float start = getDecoratedTop(child);
        float end = getDecoratedBottom(child);
        float childMid = (start + end) / 2.0f;
        // Same mapping along the vertical axis, e.g. height 2000 gives d1 800, so a child whose
        // center is 800px or more from the middle sits at 0.85.
        float dd = Math.min(d1, Math.abs(mid - childMid));
        // shrink linearly from full size at the center down to 85% at d1
        float scale = (dd - d0) * -0.14999998f / (d1 - d0) + 1.0f;
        child.setScaleX(scale);
        child.setScaleY(scale);
      }
      return scrolled;
    }else{
      return 0;
    }
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    // Replaces the default scroller so programmatic smooth scrolls end with the target centered.
    RecyclerView.SmoothScroller linearSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
    linearSmoothScroller.setTargetPosition(position);
    startSmoothScroll(linearSmoothScroller);
  }

  public static class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
      super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      // snapPreference is ignored; e.g. a box of 0..1000 and a view of 700..900 give 500 - 800 =
      // -300, moving the view back by 300px so its center reaches 500.
      return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
  }
}
