/*
 * Receives the Toast whose window SafeToast could not add.
 */
package app.toast;

import android.widget.Toast;

public interface ToastCallback {

    /**
     * Toast 显示失败的回调
     */
    void onToastFailed(Toast toast);

}
