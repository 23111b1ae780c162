package app.util;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundRectOutline extends ViewOutlineProvider {

	public final int left;

	public final int top;

	public final int right;

	public final int bottom;

	public final int radius;

	/**
	 * @param l  left margin
	 * @param t  top margin
	 * @param r  right margin
	 * @param b  bottom margin
	 * @param roundRect round radius
	 */
	public RoundRectOutline(int l, int t, int r, int b, int roundRect) {
		left = l;
		top = t;
		right = r;
		bottom = b;
		radius = roundRect;
	}

	@Override
	public void getOutline(View view, Outline outline) {
		// Margins are insets from the view's own size. A 100x50 view with 10, 5, 10, 5 gives
		// Rect(10, 5, 90, 45).
		Rect rect = new Rect(left, top, view.getRight() - view.getLeft() - right,
				view.getBottom() - view.getTop() - bottom);
		outline.setRect(rect);
		// setRoundRect replaces the plain rectangle, so a radius of zero or less keeps square
		// corners.
		if (radius > 0) {

			outline.setRoundRect(rect,radius);
		}
	}
}
