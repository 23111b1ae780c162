// Stand-in for the maker's camera recorder SDK (app.media.pipeline, not served by any registry; a GL renderer): the frame
// renderer; it draws nothing.
package app.media.pipeline;

public class FrameRenderer {
    public void configure(int width, int height, int rotation, int cameraOrientation, int facing, int format) {
    }
}
