/*
 * Checked exception carrying only a message, with no cause attached.
 */
package app.util4;

public class PairException extends Exception {
    public PairException(String message) {
        super(message);
    }
}
