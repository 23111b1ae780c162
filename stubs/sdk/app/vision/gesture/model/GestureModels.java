// Stand-in for the maker's vision SDK (app.vision, not served by any registry; native): the gesture detector's loader.
// No model can load, so loading reports failure.
package app.vision.gesture.model;

public class GestureModels {
    public static class Loader {
        public Detector gestureDetector;
    }

    public static class Detector {
        public boolean loadGestureModel(String path) {
            return false;
        }
    }
}
