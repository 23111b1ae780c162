package app.beauty.model.loader;

import com.momocv.videoprocessor.VideoProcessor;

import lib.media.core.cv.FrameInput;
import lib.media.core.cv.ParamsHolder;
import mmcv.Detector;
import mmcv.Tracker;

/**
 * interval is set to 5 both in its initializer and in the constructor. frameCounter starts at 0.
 */
public class ProcessorConfig {

    public ProcessorConfig() {
        interval = 5;
    }

    public int frameCounter = 0;
    public int interval = 5;
    public Detector detector;
    public Tracker tracker;
    public VideoProcessor videoProcessor;
    public ParamsHolder paramsHolder;
    public FrameInput frameInput;
    // Missed detections BmpCartoonOperator counts (across photos) before it gives up on a photo and starts again at 0;
    // no file gives the limit, so 3 is a chosen value.
    public int detectCount;
    public int maxDetectCount = 3;
}
