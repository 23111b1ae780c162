/*
 * IOException that can carry server error text, read back through getErrorMessage; the
 * two-argument constructor leaves that text null.
 */
package app.net.error;

import java.io.IOException;

public class ApiException extends IOException {

    public String message;

    public ApiException(String message, int code) {
        super(message);
    }

    public ApiException(String message, int code, String em) {
        super(message);
        this.message = em;
    }

    public String getErrorMessage() {
        return message;
    }
}
