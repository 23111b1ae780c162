package app.device.util;

import android.content.Context;

/**
 * The application context, stored once at start by tasks.ContextHelper.execute (XApplication calls
 * ContextTask.init). Null until then.
 */
public class AppContextHolder {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context currentContext() {
        return context;
    }

    public static Context context() {
        return context;
    }
}
