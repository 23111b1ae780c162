package app.analytics;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A device whose MSA service has an OAID: InitSdk hands it to the listener, as the SDK does once the id is read. */
@Implements(MdidSdkHelper.class)
public class ShadowMdidSdkHelper {
    public static final String OAID = "0a1d-test-device";

    @Implementation
    public static int InitSdk(Context context, boolean enabled, boolean oaid, boolean vaid, boolean aaid,
                              IIdentifierListener listener) {
        listener.onSupport(new IdSupplier() {
            public boolean isSupported() { return true; }
            public boolean isLimited() { return false; }
            public String getOAID() { return OAID; }
            public String getVAID() { return ""; }
            public String getAAID() { return ""; }
        });
        return 0;
    }
}
