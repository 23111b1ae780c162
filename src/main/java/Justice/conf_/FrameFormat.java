/*
 * Byte constants for the video frame sampling modes, with name() mapping a value back to its label
 * by array index, so any value outside 0 to 2 makes name() throw.
 */
package Justice.conf_;

/**
 * 视频帧格式
 */
public final class FrameFormat {
  /**
   * 按时间范围均分
   */
  public static final byte TimeAverage = 0;
  public static final byte Keyframe = 1;
  public static final byte FixInterval = 2;

  public static final String[] names = { "TimeAverage", "Keyframe", "FixInterval", };

  public static String name(int e) { return names[e]; }
}
