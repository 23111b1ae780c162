// Stand-in for the maker's camera SDK size class (media.camera.config, not served by any registry).
package media.camera.config;

public class VideoSize {

    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
