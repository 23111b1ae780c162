/*
 * Reads the video sampling parameters from a FlatBuffers table: a frame format byte whose values
 * match the FrameFormat constants, a frame count and a frame step in milliseconds. Each getter
 * reads a fixed vtable slot and returns its schema default when the field was not written. An
 * empty table therefore yields format 0 (TimeAverage), count 6 and step 0. Instances are normally
 * obtained through EntireConf.videoConf rather than as a root.
 */
package Justice.conf_;

import com.google.flatbuffers.BaseVector;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 视频识别参数
 */
public final class VideoConf extends Table {
  public static void ValidateVersion() { }
  public static VideoConf getRootAsVideoConf(ByteBuffer _bb) { return getRootAsVideoConf(_bb, new VideoConf()); }
  /**
   * Adds the root offset stored at the buffer's position to that position to locate the table,
   * after setting the caller's buffer to little-endian order.
   */
  public static VideoConf getRootAsVideoConf(ByteBuffer _bb, VideoConf obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public VideoConf __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 视频帧格式
   */
  public byte frameFormat() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * 帧数（默认 6）
   */
  public int frameCount() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 6; }
  /**
   * 帧间隔（毫秒）
   */
  public int frameStepMs() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

  public static int createVideoConf(FlatBufferBuilder builder,
      byte frame_format,
      int frame_count,
      int frame_step_ms) {
    throw null;
  }

  public static void startVideoConf(FlatBufferBuilder builder) { throw null; }
  public static void addFrameFormat(FlatBufferBuilder builder, byte frameFormat) { throw null; }
  public static void addFrameCount(FlatBufferBuilder builder, int frameCount) { throw null; }
  public static void addFrameStepMs(FlatBufferBuilder builder, int frameStepMs) { throw null; }
  public static int endVideoConf(FlatBufferBuilder builder) {
    throw null;
  }

  public static final class Vector extends BaseVector {
    public Vector __assign(int _vector, int _element_size, ByteBuffer _bb) { __reset(_vector, _element_size, _bb); return this; }

    public VideoConf get(int j) { return get(new VideoConf(), j); }
    /**
     * Follows the self-relative offset in element j to its table and rebinds obj there, so reusing
     * obj avoids an allocation per element.
     */
    public VideoConf get(VideoConf obj, int j) {  return obj.__assign(__indirect(__element(j), bb), bb); }
  }
}
