// Stand-in for China Unicom's one-tap sign-in SDK (a sign-in service, not served): holds the context the app configures.
package vendor.unicom.auth.core;

import android.content.Context;

public class UniAuthManager {
    private static final UniAuthManager instance = new UniAuthManager();

    public Context context;

    public static UniAuthManager getInstance() {
        return instance;
    }
}
