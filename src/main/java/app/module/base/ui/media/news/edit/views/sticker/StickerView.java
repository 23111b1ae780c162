package app.module.base.ui.media.news.edit.views.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * One sticker: a bitmap placed by its matrix. A text sticker keeps the text it was made from.
 */
public class StickerView extends View {
    public Bitmap stickerBitmap;
    public final Matrix stickerMatrix = new Matrix();
    public String textContent;
    public int selectedTextPosition;
    public int type;
    public int chosenTextColorIndex;
    private final RectF bounds = new RectF();

    public StickerView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return textContent;
    }

    public int getChosenTextColorIndex() {
        return chosenTextColorIndex;
    }

    /** Recomputes the sticker's bounds after its bitmap or matrix changed. */
    public void refreshBitmap() {
        if (stickerBitmap == null) {
            bounds.setEmpty();
        } else {
            bounds.set(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight());
        }
    }

    /** Whether the point, in container coordinates, falls on the sticker. */
    public boolean contains(float x, float y) {
        RectF mapped = new RectF();
        stickerMatrix.mapRect(mapped, bounds);
        return mapped.contains(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
            canvas.drawBitmap(stickerBitmap, stickerMatrix, null);
        }
    }
}
