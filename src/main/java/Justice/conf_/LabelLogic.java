/*
 * Reads one label rule table from a FlatBuffers buffer: a label string, a hit count, an int
 * property and a vector of cover strings. Each accessor checks the vtable slot for its field and
 * falls back to null, 0 or an empty length when the field was not written. For the int fields,
 * that means a stored 0 and an absent field look the same. Instances are usually bound through
 * EntireConf.labelLogics or the nested Vector rather than through getRootAsLabelLogic.
 */
package Justice.conf_;

import com.google.flatbuffers.BaseVector;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.StringVector;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 标签逻辑
 */
public final class LabelLogic extends Table {
  public static void ValidateVersion() { }
  public static LabelLogic getRootAsLabelLogic(ByteBuffer _bb) { return getRootAsLabelLogic(_bb, new LabelLogic()); }
  /**
   * The leading int is an offset relative to the buffer position, so the root table sits at
   * position plus that value. The order is forced to little-endian on the caller's buffer before
   * reading.
   */
  public static LabelLogic getRootAsLabelLogic(ByteBuffer _bb, LabelLogic obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public LabelLogic __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * __string follows the stored offset to a length-prefixed UTF-8 string and decodes it, and each
   * call decodes it again.
   */
  public String label() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Gives the label's raw bytes as a view over the buffer without decoding them, using an element
   * size of 1.
   */
  public ByteBuffer labelAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
  public ByteBuffer labelInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 4, 1); }
  /**
   * 碰撞次数
   */
  public int hitCount() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * 标签性质
   */
  public int property() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * 标签覆盖项（标签列表）
   */
  public String cover(int j) { int o = __offset(10); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  /**
   * Returns 0 when slot 10 is absent. This is the bound callers need for cover(j), which adds j*4
   * to the vector start without checking it.
   */
  public int coverLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public StringVector coverVector() { return coverVector(new StringVector()); }
  /**
   * When the field is missing, the passed-in object is left unbound and null is returned in its
   * place.
   */
  public StringVector coverVector(StringVector obj) { int o = __offset(10); if (o != 0) { obj.__assign(__vector(o), 4, bb); } else { obj = null; } return obj; }

  public static int createLabelLogic(FlatBufferBuilder builder,
      int labelOffset,
      int hit_count,
      int propertyOffset,
      int coverOffset) {
    throw null;
  }

  public static void startLabelLogic(FlatBufferBuilder builder) { throw null; }
  public static void addLabel(FlatBufferBuilder builder, int labelOffset) { throw null; }
  public static void addHitCount(FlatBufferBuilder builder, int hitCount) { throw null; }
  public static void addProperty(FlatBufferBuilder builder, int propertyOffset) { throw null; }
  public static void addCover(FlatBufferBuilder builder, int coverOffset) { throw null; }
  public static int createCoverVector(FlatBufferBuilder builder, int[] data) { throw null; }
  public static void startCoverVector(FlatBufferBuilder builder, int numElems) { throw null; }
  public static int endLabelLogic(FlatBufferBuilder builder) {
    throw null;
  }

  public static final class Vector extends BaseVector {
    public Vector __assign(int _vector, int _element_size, ByteBuffer _bb) { __reset(_vector, _element_size, _bb); return this; }

    public LabelLogic get(int j) { return get(new LabelLogic(), j); }
    /**
     * Element j is a self-relative 4-byte offset, and __indirect resolves it to the LabelLogic
     * table that obj is rebound to.
     */
    public LabelLogic get(LabelLogic obj, int j) {  return obj.__assign(__indirect(__element(j), bb), bb); }
  }
}
