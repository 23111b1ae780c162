/*
 * Dialog click handler that grants geolocation to the stored origin through the WebView permission
 * callback; the third argument false means the grant is not retained for later requests.
 */
package d.a.k.offline2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import d.a.n.log.Log2;

public final class GeolocationAllowListener implements DialogInterface.OnClickListener {
	public final GeolocationPermissions.Callback callback;
	public final String origin;

	public GeolocationAllowListener(final GeolocationPermissions.Callback callback, final String origin) {
		this.callback = callback;
		this.origin = origin;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int i) {
		// 允许 定位
		callback.invoke(origin, true, false);
		Log2.debug("MKUtils", "processWebGeoRequest=====Allow");
	}
}
