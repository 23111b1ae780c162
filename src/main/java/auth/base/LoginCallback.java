/*
 * Receives a login result when AuthProvider.deliverLoginResult finds it set.
 */
package auth.base;

public interface LoginCallback {
    void onResult(LoginResult result);
}
