// Stand-in for the maker's photo segmentation SDK (renamed package app.media.photo.segment, not served by any
// registry; native): nothing is loaded, so release does nothing.
package app.media.photo.segment;

public class Segmenter {
    public void release() {
    }
}
