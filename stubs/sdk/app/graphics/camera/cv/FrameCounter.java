// Stand-in for the maker's camera SDK frame counter (renamed package app.graphics.camera.cv, not served by any registry):
// counts frames in steps of the given size.
package app.graphics.camera.cv;

public class FrameCounter {
    public final int step;

    public FrameCounter(int step) {
        this.step = step;
    }
}
