/*
 * Wraps a Context so that a Toast's failure to add its window is contained. getApplicationContext
 * returns a ToastContextWrapper whose window service is a WindowManagerWrapper. That wrapper
 * forwards each call to the real WindowManager. Only addView differs: it catches
 * BadTokenException, reports the toast to the optional callback, and swallows any other Throwable.
 * Other system services pass straight through.
 */
package app.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

public class SafeToast extends ContextWrapper {

    public Toast toast;
    /**
     * May stay null; a BadTokenException is then dropped without notice.
     */
    public ToastCallback callback;

    public SafeToast(Context base, Toast toast) {
        super(base);
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        // A new wrapper around the base context's application context is built on every call.
        return new ToastContextWrapper(getBaseContext().getApplicationContext());
    }

    public final class ToastContextWrapper extends ContextWrapper {
        public ToastContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            if (Context.WINDOW_SERVICE.equals(name)) {
                return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
            }
            return super.getSystemService(name);
        }
    }

    public final class WindowManagerWrapper implements WindowManager {
        public final WindowManager windowManager;

        public WindowManagerWrapper(WindowManager windowManager) {
            this.windowManager = windowManager;
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams layoutParams) {
            try {
                windowManager.addView(view, layoutParams);
            } catch (WindowManager.BadTokenException e) {
                e.getMessage();
                if (callback != null) {
                    callback.onToastFailed(toast);
                }
                return;
            } catch (Throwable e) {
                // Any other failure, Errors included, is swallowed without reaching the callback,
                // so the view is simply not added.
                return;
            }
        }


        @Override
        public Display getDefaultDisplay() {
            return windowManager.getDefaultDisplay();
        }

        @Override
        public void removeView(View view) {
            // Unlike addView, removal, update and the other forwarded calls are not guarded, so
            // their exceptions reach the caller.
            windowManager.removeView(view);
        }

        @Override
        public void removeViewImmediate(View view) {
            windowManager.removeViewImmediate(view);
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
            windowManager.updateViewLayout(view, layoutParams);
        }

        @Override
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public Region getCurrentImeTouchRegion() {
            return windowManager.getCurrentImeTouchRegion();
        }
    }
}
