// Stand-in for the maker's camera recorder SDK (camera.core, not served by any registry; a camera device): the listener for
// camera frames; with no camera no frame comes.
package camera.core.device.frame;

public interface FrameListener {
}
