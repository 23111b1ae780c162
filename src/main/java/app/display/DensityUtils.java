/*
 * Converts dp to whole pixels using display metrics read once from the context in
 * AppContextHolder, which must be set before the first call, and cached in ResourceCaches under a
 * lock.
 */
package app.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.device.util.AppContextHolder;

public class DensityUtils {
	
	public static int dp(float dpValue) {
		return dip2px(dpValue);
	}

	public static int dip2px( float dpValue){
		// Display metrics are read once and cached
		DisplayMetrics metrics = ResourceCaches.displayMetrics;
		if (metrics == null) {
			synchronized (ResourceCaches.INSTANCE) {
				metrics = ResourceCaches.displayMetrics;
				if (metrics == null) {
					Context context = AppContextHolder.context;
					Resources resources = context.getResources();
					metrics = resources.getDisplayMetrics();
					ResourceCaches.displayMetrics = metrics;
				}
			}
		}
        // The cast truncates toward zero: 10dp at density 2.75 gives 27.5, so 27.
        return (int) (dpValue * metrics.density);
	}
	
}
