/*
 * Message-only ApiException; getErrorMessage stays null because no error text is passed.
 */
package app.net.error;

public class NetworkException extends ApiException {

    public NetworkException(String message) {
        super(message, 1000000);
    }
}
