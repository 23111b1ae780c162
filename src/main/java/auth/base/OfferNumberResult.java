package auth.base;

/**
 * data is the masked phone number.
 */
public class OfferNumberResult {
    public boolean success;
    public String resultCode;
    public String message;
    public String data;
}
