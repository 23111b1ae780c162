package auth.base;

import java.util.Map;

/**
 * One carrier's one-tap sign-in: gets the masked number (offerNumber) and the login token (loginAuth), and hands each
 * result to the callback of the request that asked for it.
 */
public abstract class AuthProvider {

    public InitConfig config;
    public LoginCallback loginCallback;
    public OfferNumberCallback offerNumberCallback;

    /**
     * Returns the carrier type (1 mobile, 2 telecom, 3 unicom).
     */
    public int init(InitConfig config) {
        this.config = config;
        return getISPType();
    }

    public abstract Map<String, String> getRequestBodyMap();

    public abstract void loginAuth(LoginCallback callback);

    public abstract void loginAuth(LoginCallback callback, long timeout);

    public abstract void offerNumber(OfferNumberCallback callback);

    public abstract void offerNumber(OfferNumberCallback callback, long timeout);

    public abstract int getISPType();

    public void deliverLoginResult(LoginResult result) {
        if (loginCallback != null) {
            loginCallback.onResult(result);
        }
    }

    public void deliverOfferResult(OfferNumberResult result) {
        if (offerNumberCallback != null) {
            offerNumberCallback.onResult(result);
        }
    }
}
