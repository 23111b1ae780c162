/*
 * Receives log output as a numeric code plus a message text.
 */
package app.media.api;

public interface JusticeFragment {
    void onLog(int code, String msg);
}
