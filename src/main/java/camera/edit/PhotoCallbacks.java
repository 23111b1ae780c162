package camera.edit;

public interface PhotoCallbacks {
    interface PhotoListener {
        void onFailure();
        /**
         * The path passed here is the absolute path of the saved JPEG.
         */
        void onSuccess(String path);
    }
}
