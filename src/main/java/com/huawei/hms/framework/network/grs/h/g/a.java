/*
 * Hands out one shared HostnameVerifier and builds an SSLSocketFactory from an asset whose name is
 * the GrsApp brand prefix followed by grs_sp.bks, passed through e_2 and then c.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import d.p.d.a.a.b.c;
import d.p.d.a.a.b.e_2;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class a {

    public static final HostnameVerifier a = new d.p.d.a.a.b.f.a();

    public static HostnameVerifier a() {
        return a;
    }

    public static SSLSocketFactory a(final Context context) {
        try {
            final InputStream inputStream = context.getAssets()
                    .open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            e_2 trustManager = new e_2(inputStream, "");
            return new c(trustManager);

        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any I/O or key setup failure becomes an unchecked AssertionError, so the method
            // never returns null.
            throw new AssertionError(e);
        }
    }

}
