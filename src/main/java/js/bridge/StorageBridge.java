/*
 * Subscriber for the "storage" namespace whose constructor passes the MD5 digest of the URL's host
 * to AppUtils.toHexString. An empty or null URL returns before parsing, and any failure while
 * hashing, such as a URL without a host, is swallowed.
 */
package js.bridge;

import android.net.Uri;
import android.text.TextUtils;

import app.util3.AppUtils;
import bridge.annotation.BridgeNamespace;

import java.security.MessageDigest;

@BridgeNamespace(nameSpace = "storage")
public class StorageBridge {
    public StorageBridge(String url) {

        if (TextUtils.isEmpty(url)){
            return;
        }
        Uri uri = Uri.parse(url);
        String domain = uri.getHost();
        try{
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            md5Digest.update(domain.getBytes());
            AppUtils.toHexString(md5Digest.digest());
        }catch (Exception ignored){
        }



    }
}
