package support.core.ui.dialog.helper.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * One listener object for a dialog's cancel, dismiss, key and show events, handing each on to the
 * listener stored for it. It is marked called once the dialog has been dismissed.
 */
public class DialogListenerProxy implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
        DialogInterface.OnKeyListener, DialogInterface.OnShowListener {

    public boolean called = false;

    public DialogInterface.OnCancelListener cancelListener;

    public DialogInterface.OnDismissListener dismissListener;

    public DialogInterface.OnKeyListener keyListener;

    public DialogInterface.OnShowListener showListener;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        called = true;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyListener != null && keyListener.onKey(dialog, keyCode, event);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (showListener != null) {
            showListener.onShow(dialog);
        }
    }
}
