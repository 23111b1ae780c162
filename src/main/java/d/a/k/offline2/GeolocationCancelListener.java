/*
 * Dialog cancel handler that denies geolocation to the stored origin through the WebView
 * permission callback without retaining the decision, so dismissing the dialog counts as refusal.
 */
package d.a.k.offline2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import d.a.n.log.Log2;

public final class GeolocationCancelListener implements DialogInterface.OnCancelListener {
	public final GeolocationPermissions.Callback callback;
	public final String origin;

	public GeolocationCancelListener(final GeolocationPermissions.Callback callback, final String origin) {
		this.callback = callback;
		this.origin = origin;
	}

	@Override
	public void onCancel(final DialogInterface dialogInterface) {
		// 拒绝
		callback.invoke(origin, false, false);
		Log2.debug("MKUtils", "processWebGeoRequest=====Dis-Allow");
	}
}
