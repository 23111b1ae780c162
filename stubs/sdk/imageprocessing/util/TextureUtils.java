// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// there is no GL context, so no texture is made and 0 (no texture) is returned.
package imageprocessing.util;

import android.graphics.Bitmap;

public class TextureUtils {
    public static int loadTexture(Bitmap bitmap) {
        return 0;
    }
}
