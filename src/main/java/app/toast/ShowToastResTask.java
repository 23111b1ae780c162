/*
 * Runnable that, when run, shows a short toast for a string resource id through AppToast.makeText
 * on the application context.
 */
package app.toast;

import android.widget.Toast;

import app.device.util.AppContextHolder;

public final class ShowToastResTask implements Runnable {

    public final int messageRes;

    public ShowToastResTask(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public void run() {
        Toast toast = AppToast.makeText(AppContextHolder.getContext(),
                messageRes, Toast.LENGTH_SHORT);
        toast.show();
    }
}
