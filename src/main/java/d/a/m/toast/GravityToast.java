/*
 * A ToastHelper whose toast is centered on screen with x offset -1, and is rebuilt before each
 * show on Android 9 (API 28) or when forced.
 */
package d.a.m.toast;

import android.os.Build;
import android.view.Gravity;

public class GravityToast extends ToastHelper {

    @Override
    public void createToast() {
        super.createToast();
        toast.setGravity(Gravity.CENTER, -1, 0);
    }

    @Override
    public void showToast(CharSequence intro, boolean bForceCreate, int duration) {

        if (bForceCreate || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            createToast();
        }
        // Passes false so the base class does not create a second toast.
        super.showToast(intro, false, duration);
    }


    public static GravityToast create() {
        return new GravityToast();
    }
}
