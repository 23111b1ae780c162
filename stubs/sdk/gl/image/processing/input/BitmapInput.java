// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// a bitmap source that feeds its targets; drawing a frame draws nothing.
package gl.image.processing.input;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;

import gl.render.pipeline.RenderSurface;
import imageprocessing.filter.BaseFilter;

public class BitmapInput extends BaseFilter {
    public final RenderSurface surface;
    public Bitmap bitmap;
    public boolean bitmapChanged;
    public FloatBuffer[] textureVertices;
    public int renderWidth;
    public int renderHeight;

    public BitmapInput() {
        this(null, null);
    }

    public BitmapInput(RenderSurface surface, Bitmap bitmap) {
        this.surface = surface;
        this.bitmap = bitmap;
    }

    public void setRenderSize(int width, int height) {
        renderWidth = width;
        renderHeight = height;
    }

    public void onDrawFrame() {
    }
}
