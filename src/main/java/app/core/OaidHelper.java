/*
 * Feeds a certificate read from the app's assets to MdidSdkHelper, starts that SDK with this
 * object as its listener, and passes the OAID it reports to the registered OaidCallback.
 * certLoaded makes the certificate step repeat on each init until InitCert returns true, while the
 * timeout and SDK start run on every call. Results reach onSupport either from the SDK or from
 * init itself for five listed return codes.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OaidHelper implements IIdentifierListener {
    public static OaidHelper instance = new OaidHelper();

    public boolean certLoaded = false;
    public boolean sdkEnabled = true;

    public OaidCallback callback;

    public void setCallback(OaidCallback callback) {
        this.callback = callback;
    }

    public void init(Context context) {
        if (!this.certLoaded) {
            // If the asset can't be opened or read, the IOException is swallowed and InitCert
            // still runs with cert unchanged; readLine strips line endings, so each line gets a
            // '\n' back to keep the PEM lines apart.
            String cert = "";

            try {
                try {
                    AssetManager am = context.getAssets();
                    try (InputStream is = am.open("com.talvetra.biz.pop.cert.pem");
                         BufferedReader br = new BufferedReader(new InputStreamReader(is))) {

                        StringBuilder sb = new StringBuilder();

                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line).append('\n');
                        }

                        cert = sb.toString();
                    }
                } catch (IOException e) {
                }

                // Errors, not just exceptions, are caught and printed so a failed certificate step
                // doesn't stop the SDK start below; certLoaded then stays false and the next init
                // tries again.
                this.certLoaded = MdidSdkHelper.InitCert(context, cert);
            } catch (Error e) {
                e.printStackTrace();
            }
        }


        try {
            // Set the maximum timeout for query requests
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            e.printStackTrace();
        }

        // ret stays 0 if InitSdk throws, and 0 matches none of the codes below, so init reports
        // nothing itself.
        int ret = 0;
        try {
            ret = MdidSdkHelper.InitSdk(context, this.sdkEnabled, true, true, true, this);
        } catch (Error e) {
            e.printStackTrace();
        }

        IdSupplierImpl supplier = new IdSupplierImpl();

        // Report an empty supplier for these init result codes
        if (ret == 1008616) {
            onSupport(supplier);
        } else if (ret == 1008612) {
            onSupport(supplier);
        } else if (ret == 1008613) {
            onSupport(supplier);
        } else if (ret == 1008611) {
            onSupport(supplier);
        } else if (ret == 1008615) {
            onSupport(supplier);
        }
    }

    @Override
    public void onSupport(IdSupplier likeSupplier) {
        // With no callback set the result is dropped rather than kept, so setCallback has to come
        // before init.
        if (callback == null) {
            return;
        }

        boolean isSupport = likeSupplier.isSupported();
        likeSupplier.isLimited();
        String oaid = likeSupplier.getOAID();
        likeSupplier.getVAID();
        likeSupplier.getAAID();

        // An unsupported result is still reported, as an empty string, so the callback runs once
        // per onSupport call.
        if (!isSupport) {
            oaid = "";
        }

        callback.onResult(oaid);
    }

    public interface OaidCallback {
        void onResult(String oaid);
    }
}
