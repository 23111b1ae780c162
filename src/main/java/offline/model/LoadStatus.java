/*
 * Carries one integer status code, set by the constructor.
 */
package offline.model;

public class LoadStatus {
    public int code = -1;
    public LoadStatus(int code) {
        this.code = code;
    }
}
