/*
 * Reads a FlatBuffers root table that holds a vector of LabelLogic tables and one nested VideoConf
 * table, all from a little-endian ByteBuffer. getRootAsEntireConf finds the root offset stored at
 * the buffer's position and binds an instance to it. Each accessor then looks up its field through
 * the table's vtable slot and returns null, or a length of 0, when the writer left that slot out.
 * The overloads that take an accessor object let one instance be rebound for many reads instead of
 * allocating one per element.
 */
package Justice.conf_;

import com.google.flatbuffers.BaseVector;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 整体配置
 */
public final class EntireConf extends Table {
  public static void ValidateVersion() { }
  public static EntireConf getRootAsEntireConf(ByteBuffer _bb) { return getRootAsEntireConf(_bb, new EntireConf()); }
  /**
   * The first int at the current position is an offset to the root table relative to that
   * position, so adding the position gives its absolute index. Setting little-endian order first
   * matches the FlatBuffers wire format, and it also changes the order on the caller's buffer.
   */
  public static EntireConf getRootAsEntireConf(ByteBuffer _bb, EntireConf obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public EntireConf __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 标签逻辑集合
   */
  public LabelLogic labelLogics(int j) { return labelLogics(new LabelLogic(), j); }
  /**
   * Vtable slot 4 is the first field. Each vector element is a 4-byte relative offset, so element
   * j sits at the vector start plus j*4, and __indirect follows it to the child table. j is not
   * bounds-checked here, so callers should keep it below labelLogicsLength().
   */
  public LabelLogic labelLogics(LabelLogic obj, int j) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int labelLogicsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }
  public LabelLogic.Vector labelLogicsVector() { return labelLogicsVector(new LabelLogic.Vector()); }
  public LabelLogic.Vector labelLogicsVector(LabelLogic.Vector obj) { int o = __offset(4); return o != 0 ? obj.__assign(__vector(o), 4, bb) : null; }
  /**
   * 视频识别的参数
   */
  public VideoConf videoConf() { return videoConf(new VideoConf()); }
  /**
   * Slot 6 stores an offset to the nested table rather than the table itself, and __indirect turns
   * it into an absolute position in the same buffer.
   */
  public VideoConf videoConf(VideoConf obj) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }

  public static int createEntireConf(FlatBufferBuilder builder,
      int label_logicsOffset,
      int video_confOffset) {
    throw null;
  }

  public static void startEntireConf(FlatBufferBuilder builder) { throw null; }
  public static void addLabelLogics(FlatBufferBuilder builder, int labelLogicsOffset) { throw null; }
  public static int createLabelLogicsVector(FlatBufferBuilder builder, int[] data) { throw null; }
  public static void startLabelLogicsVector(FlatBufferBuilder builder, int numElems) { throw null; }
  public static void addVideoConf(FlatBufferBuilder builder, int videoConfOffset) { throw null; }
  public static int endEntireConf(FlatBufferBuilder builder) {
    throw null;
  }
  public static void finishEntireConfBuffer(FlatBufferBuilder builder, int offset) { throw null; }
  public static void finishSizePrefixedEntireConfBuffer(FlatBufferBuilder builder, int offset) { throw null; }

  public static final class Vector extends BaseVector {
    public Vector __assign(int _vector, int _element_size, ByteBuffer _bb) { __reset(_vector, _element_size, _bb); return this; }

    public EntireConf get(int j) { return get(new EntireConf(), j); }
    /**
     * Element j holds a 4-byte offset relative to its own position, which is resolved to the table
     * it points at, and obj is rebound there.
     */
    public EntireConf get(EntireConf obj, int j) {  return obj.__assign(__indirect(__element(j), bb), bb); }
  }
}
