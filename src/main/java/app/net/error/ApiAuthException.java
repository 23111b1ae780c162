/*
 * ApiException subtype that the response converter throws for server code 1217.
 */
package app.net.error;

public class ApiAuthException extends ApiException {
    public ApiAuthException(String message, int code, String em) {
        super(message, code, em);
    }
}
