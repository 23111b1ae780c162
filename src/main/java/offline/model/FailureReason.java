/*
 * Carries one integer failure code, set by the constructor.
 */
package offline.model;

public class FailureReason {
    public int code = -1;
    public FailureReason(int code) {
        this.code = code;
    }
}
