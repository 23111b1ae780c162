package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts built on a SafeToast context, whose window manager drops a rejected toast window instead
 * of crashing.
 */
public final class AppToast {

    public static Toast makeSafeText(Context context, CharSequence text, int duration) {
        SafeToast safeContext = new SafeToast(context, null);
        Toast toast = Toast.makeText(safeContext, text, duration);
        safeContext.toast = toast;
        return toast;
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeSafeText(context, context.getResources().getText(resId), duration);
    }
}
