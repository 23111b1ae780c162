/*
 * Runnable that, when run, shows the given text as a short toast built with AppToast.makeSafeText
 * on the application context.
 */
package app.toast;

import android.widget.Toast;

import app.device.util.AppContextHolder;

public final class ShowToastTask implements Runnable {

    public final String message;

    public ShowToastTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast toast = AppToast.makeSafeText(AppContextHolder.getContext(),
                message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
