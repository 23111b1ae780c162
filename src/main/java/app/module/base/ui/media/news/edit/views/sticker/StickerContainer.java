/*
 * Turns touches on one photo's sticker layer into selecting and dragging. A down picks the
 * top-most sticker under the finger, and each move shifts that sticker's matrix by the finger's
 * step. The up tells the callback whether the gesture was a tap or an edit. The gesture state
 * lives in currentSticker, the down point and the last point, and each ACTION_DOWN resets it.
 */
package app.module.base.ui.media.news.edit.views.sticker;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the stickers of one photo. A drag moves the sticker under the finger, a tap on a sticker
 * reports it as clicked and a tap elsewhere clears the selection.
 */
public class StickerContainer extends RelativeLayout {

    public interface StickerContainerCallback {
        void onStickerSelected(StickerView sticker);

        void onStickerClick(StickerView sticker);

        void onStickerDelete(StickerView sticker);

        void onSelectionCleared();

        void onEditStart();

        void onEditEnd();
    }

    public interface OnStickerAddListener {
        void onStickerAdded(StickerView sticker);
    }

    public final List<StickerView> stickerList = new ArrayList<>();
    public StickerView currentSticker;
    public StickerContainerCallback stickerCallback;
    public OnStickerAddListener onStickerAddListener;
    public int containerWidth;
    public int containerHeight;
    public int offsetX;
    public int offsetY;
    /**
     * The down point is kept for the tap-or-drag test, and the last point for the step moved per
     * event.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Set once the finger leaves the touch slop around the down point, and stays set until the
     * next down.
     */
    private boolean moved;

    public StickerContainer(Context context) {
        super(context);
    }

    public void setCurrentEdit(StickerView sticker) {
        currentSticker = sticker;
        if (stickerCallback != null) stickerCallback.onStickerSelected(sticker);
    }

    /** The top-most sticker under the point, or null. */
    private StickerView findSticker(float x, float y) {
        // Scanning from the end makes later list entries win, and contains maps the bitmap bounds
        // through stickerMatrix. A sticker whose bounds refreshBitmap never set maps to an empty
        // rect and is never found.
        for (int i = stickerList.size() - 1; i >= 0; i--) {
            if (stickerList.get(i).contains(x, y)) return stickerList.get(i);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                StickerView touched = findSticker(x, y);
                if (touched == null) {
                    currentSticker = null;
                    if (stickerCallback != null) stickerCallback.onSelectionCleared();
                    // Returning false on down means this container gets no more events of this
                    // gesture.
                    return false;
                }
                setCurrentEdit(touched);
                if (stickerCallback != null) stickerCallback.onEditStart();
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) return false;
                // The slop only decides tap versus drag, since the sticker follows the finger from
                // the first move. With a slop of 8 px, a 5 px wiggle still counts as a tap, though
                // the sticker has shifted 5 px.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop) moved = true;
                currentSticker.stickerMatrix.postTranslate(x - lastX, y - lastY);
                currentSticker.invalidate();
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (currentSticker == null) return false;
                if (stickerCallback != null) {
                    if (moved) {
                        stickerCallback.onEditEnd();
                    } else {
                        // A tap reports a click instead of onEditEnd, even though onEditStart was
                        // sent on down.
                        stickerCallback.onStickerClick(currentSticker);
                    }
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed while a sticker is current but
                // report nothing.
                return currentSticker != null;
        }
    }
}
