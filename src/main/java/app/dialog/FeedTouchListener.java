/*
 * Sends each touch on the view to TakePhotoGuideDialog.onRootTouch for the held dialog, without
 * consuming the touch.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class FeedTouchListener implements android.view.View.OnTouchListener {
    public final TakePhotoGuideDialog dialog;

    public FeedTouchListener(TakePhotoGuideDialog takePhotoGuideDialog) {
        this.dialog = takePhotoGuideDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TakePhotoGuideDialog.onRootTouch(this.dialog,view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
