package camera.edit;

import android.graphics.Bitmap;

public interface PhotoCallbacks {
    boolean isSaving();

    PhotoListener getListener();

    void setListener(PhotoListener listener);

    /**
     * Saves the shown photo with the sticker and paint layers, reporting to the listener.
     */
    void export(Bitmap stickerBitmap, Bitmap paintBitmap, int width, int height);

    interface PhotoListener {
        void onFailure();
        /**
         * The path passed here is the absolute path of the saved JPEG.
         */
        void onSuccess(String path);
    }
}
