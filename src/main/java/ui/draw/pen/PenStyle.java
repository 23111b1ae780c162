/*
 * A serializable bundle of drawing settings. A new instance has zero or false in every number and
 * flag, a null shader, and PEN as its paint mode.
 */
package ui.draw.pen;

import android.graphics.Shader;

import app.module.base.ui.media.news.edit.views.paint.draw.PaintRenderer;

import java.io.Serializable;

public class PenStyle implements Serializable {
   public int strokeWidth;
   public int color;
   public int alpha;
   public int size;
   public int width;
   public int height;
   public float scale;
   public float opacity;
   public float spacing;
   public boolean dashed;
   public Shader shader;
   public PaintRenderer.PaintMode penType;

   public PenStyle() {
      this.penType = PaintRenderer.PaintMode.PEN;
   }
}
