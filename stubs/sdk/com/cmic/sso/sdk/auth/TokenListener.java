// Stand-in for China Mobile's one-tap sign-in SDK (not served by any registry): the result callback.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
