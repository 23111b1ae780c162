/*
 * Receives one flag telling whether creating an encoder succeeded.
 */
package app.media.api;

public interface SessionListener {
    void onEncoderCreated(boolean success);
}
