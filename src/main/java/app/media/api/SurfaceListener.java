/*
 * Receives a surface's new width and height in one callback.
 */
package app.media.api;

public interface SurfaceListener {
    void onSizeChanged(int width, int height);
}
