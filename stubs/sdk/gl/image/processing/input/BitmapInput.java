// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// a bitmap source that feeds its targets.
package gl.image.processing.input;

import android.graphics.Bitmap;

import gl.render.pipeline.RenderSurface;
import imageprocessing.filter.BaseFilter;

public class BitmapInput extends BaseFilter {
    public final RenderSurface surface;
    public final Bitmap bitmap;

    public BitmapInput(RenderSurface surface, Bitmap bitmap) {
        this.surface = surface;
        this.bitmap = bitmap;
    }
}
