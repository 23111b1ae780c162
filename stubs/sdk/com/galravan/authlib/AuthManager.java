// Stand-in for the vendor's authlib entry point (com.galravan, not served): holds the carrier provider of the current
// one-tap sign-in and gives the body the app sends to its server to exchange that carrier's token.
package com.galravan.authlib;

import auth.base.AuthProvider;

import java.util.HashMap;
import java.util.Map;

public class AuthManager {
    private static final AuthManager instance = new AuthManager();

    /** The provider that ran the last one-tap request; set by the code that starts it. */
    public AuthProvider provider;

    public static AuthManager getInstance() {
        return instance;
    }

    public Map<String, String> getRequestBodyMap() {
        return provider == null ? new HashMap<>() : provider.getRequestBodyMap();
    }
}
