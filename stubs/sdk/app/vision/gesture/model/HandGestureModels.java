// Stand-in for the maker's vision SDK (app.vision, not served by any registry; native): the hand-gesture detector's
// loader. No model can load, so loading reports failure.
package app.vision.gesture.model;

public class HandGestureModels {
    public static class Loader {
        public Detector handGestureDetector;
    }

    public static class Detector {
        public boolean loadHandGestureModel(String path) {
            return false;
        }
    }
}
