/*
 * Holds a face result that Gson maps from JSON: a face count and a list of FaceDetail entries.
 * Count and list are set independently, so nothing keeps faceCount equal to the list size.
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 人脸识别
 */
public final class FaceRecognition {
  // 识别到的人脸数
  @SerializedName("face_count")
  public int faceCount;
  @SerializedName("faces")
  public List<FaceDetail> faces;

  public int getFaceCount() {
    return faceCount;
  }

  public List<FaceDetail> getFaces() {
    return faces;
  }

  public void setFaceCount(int faceCount) {
    this.faceCount = faceCount;
  }

  public void setFaces(List<FaceDetail> faces) {
    this.faces = faces;
  }

  // 人脸信息
  public final class FaceDetail {
    // 身份id
    @SerializedName("identity")
    public String identity;
    // 身份置信度
    @SerializedName("score")
    public Float idConfidence;
    // 人脸位置
    @SerializedName("box")
    public List<Float> location;
    // 检测框置信度
    @SerializedName("obj_score")
    public Float faceConfidence;
    // 关键点位置
    @SerializedName("landmarks")
    public List<Float> landmarks;

    /**
     * As a non-static inner class, FaceDetail can only be created through an enclosing
     * FaceRecognition instance. This form sets identity to the four-letter string "null", not to a
     * null reference. It sets both confidences to 0 and leaves location and landmarks null.
     */
    public FaceDetail() {
      this.identity = "null";
      this.idConfidence = 0F;
      this.location = null;
      this.faceConfidence = 0F;
      this.landmarks = null;
    }

    /**
     * fcConfidence is stored as faceConfidence. Both lists are kept by reference, not copied.
     */
    public FaceDetail(String identity, Float idConfidence,
               List<Float> location, Float fcConfidence, List<Float> landmarks) {
      this.identity = identity;
      this.idConfidence = idConfidence;
      this.location = location;
      this.faceConfidence = fcConfidence;
      this.landmarks = landmarks;
    }

    public Float getFaceConfidence() {
      return faceConfidence;
    }

    public Float getIdConfidence() {
      return idConfidence;
    }

    public String getIdentity() {
      return identity;
    }

    public List<Float> getLandmarks() {
      return landmarks;
    }

    public List<Float> getLocation() {
      return location;
    }

    public void setFaceConfidence(Float faceConfidence) {
      this.faceConfidence = faceConfidence;
    }

    public void setIdConfidence(Float idConfidence) {
      this.idConfidence = idConfidence;
    }

    public void setIdentity(String identity) {
      this.identity = identity;
    }

    public void setLandmarks(List<Float> landmarks) {
      this.landmarks = landmarks;
    }

    public void setLocation(List<Float> location) {
      this.location = location;
    }
  }
}
