/*
 * Masks the incoming frame with a canvas bitmap. The frame is input 0 and a texture uploaded from
 * canvasBitmap is input 1. The shader keeps the frame wherever the canvas pixel has any alpha and
 * uses the canvas pixel elsewhere. The canvas texture is uploaded lazily on the next frame and
 * freed in releaseFrameBuffer and destroy.
 */
package app.beauty.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import imageprocessing.filter.MultiInputFilter;
import imageprocessing.source.TextureSource;
import imageprocessing.util.TextureUtils;

public final class CanvasMaskFilter extends MultiInputFilter {

    @Override
    public void destroy() {
        super.destroy();
        if (canvasTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{canvasTexture}, 0);
            canvasTexture = 0;
        }
        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            canvasBitmap.recycle();
            canvasBitmap = null;
        }
    }

    @Override
    public void newTextureReady(int texture, TextureSource frame, boolean lastContext) {
        // Registration is redone when fewer than two inputs are known or when the frame source in
        // slot 0 has changed.
        if (filterLocations.size() < 2 || !frame.equals(filterLocations.get(0))) {
            // 输入帧为第 0 路，画布为第 1 路
            clearRegisteredFilterLocations();
            registerFilterLocation(frame, 0);
            registerFilterLocation(this, 1);
        }
        // Setting canvasDirty after swapping canvasBitmap makes the next frame delete the old
        // texture and upload again.
        if (canvasTexture == 0 || canvasDirty) {
            if (canvasTexture != 0) {
                GLES20.glDeleteTextures(1, new int[]{canvasTexture}, 0);
                canvasTexture = 0;
            }
            canvasTexture = TextureUtils.loadTexture(canvasBitmap);
            canvasDirty = false;
        }
        // 将画布上传
        super.newTextureReady(canvasTexture, this, lastContext);
        // 将原始贴图上传
        super.newTextureReady(texture, frame, lastContext);
    }

    @Override
    public void releaseFrameBuffer() {
        super.releaseFrameBuffer();
        // Zeroing the id here makes the next newTextureReady upload the bitmap again.
        if (canvasTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{canvasTexture}, 0);
            canvasTexture = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        // The canvas is sampled with y flipped. The else branch only runs at alpha 0, so those
        // output pixels are fully transparent.
        return
                " precision lowp float;\n"
                        + "uniform sampler2D inputImageTexture0;\n"
                        + "uniform sampler2D inputImageTexture1;\n"
                        + "varying vec2 textureCoordinate;\n"
                        + " \n"
                        + " void main() {\n"
                        + "  vec2 textCood = textureCoordinate;"
                        + "  vec2 textCanvas = vec2(textCood.x,1.0 - textCood.y);"
                        + "     vec4 originalImage = texture2D(inputImageTexture0, textCood);\n"
                        + "     vec4 canvasImage = texture2D(inputImageTexture1,textCanvas);\n"
                        + "     \n"
                        + "     if (canvasImage.a > 0.0) {\n"
                        + "         gl_FragColor = originalImage;\n"
                        + "     } else {\n"
                        + "         gl_FragColor = canvasImage;\n"
                        + "     }\n"
                        + " }\n";
    }

    public Bitmap canvasBitmap;
    public boolean canvasDirty;
    public int canvasTexture;

    public CanvasMaskFilter() {
        // Two inputs: the frame and the canvas.
        super(2);
    }
}
