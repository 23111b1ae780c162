package ui.draw.pen;

import android.graphics.Shader;

import app.client.base.ui.media.editor.sticker.draw.pen.renderer.PaintRenderer;

import java.io.Serializable;

/**
 * Brush settings for drawing. A new style uses PEN mode, with every numeric field at zero and no
 * shader.
 */
public class PenStyle implements Serializable {
   public float strokeWidth;
   public int color;
   public int alpha;
   public int size;
   public float scale;
   public float spacing;
   public boolean dashed;
   public Shader shader;
   public PaintRenderer.PaintMode penType;

   public PenStyle() {
      this.penType = PaintRenderer.PaintMode.PEN;
   }
}
