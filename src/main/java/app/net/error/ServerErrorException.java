/*
 * ApiException subtype that the response converter throws for codes 1016, 1017 and 400100.
 */
package app.net.error;

public class ServerErrorException extends ApiException {
    public ServerErrorException(String message, int code, String em) {
        super(message, code, em);
    }
}
