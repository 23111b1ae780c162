// Stand-in for the Huawei secure SDK's host name verifier (served only from Huawei's own repository):
// hands the check on to the platform's default verifier.
package d.p.d.a.a.b.f;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class a implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
