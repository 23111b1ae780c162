package shared.app.common.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.network.NetworkNoticeCentre;

/**
 * Connectivity broadcasts, where no network callback can be registered: tells the app's network listeners, as
 * {@link app.network.NetworkStateCallback} does.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkNoticeCentre.getInstance().notifyNetworkChanged();
    }
}
