// Stand-in for the maker's camera recorder SDK (camera.core, not served by any registry; a camera device): the camera's preview
// callback; with no camera it is never called.
package camera.core.device.preview;

public interface PreviewCallback {
}
