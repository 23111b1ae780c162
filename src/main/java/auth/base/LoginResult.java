package auth.base;

/**
 * data is the login token; accessCode is set by carriers that need it with the token.
 */
public class LoginResult {
    public boolean success;
    public String resultCode;
    public String message;
    public String data;
    public String accessCode;

    public boolean isSuccess() {
        return success;
    }
}
