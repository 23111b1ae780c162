package auth.base;

/**
 * data is the masked phone number.
 */
public class OfferNumberResult {
    public boolean success;
    public String resultCode;
    public String message;
    public String data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return resultCode;
    }

    public String getErrorMessage() {
        return message;
    }

    /** The masked number the carrier offers. */
    public String getSecurityphone() {
        return data;
    }
}
