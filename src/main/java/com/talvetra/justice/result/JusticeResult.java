/*
 * Describes one raw result as Gson reads it: an error code, a time, and an image_info object read
 * as CommonResult, which also has fields that code fills in later. Three callback interfaces
 * deliver either a parsed result or a failure.
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class JusticeResult {

  /**
   * Read from either "errorCode" or "ec". When both are absent it stays 0, which callers treat as
   * success.
   */
  @SerializedName(value = "errorCode", alternate = {"ec"})
  public int ec = 0;

  @SerializedName("time")
  public float time = 0.0F;

  @SerializedName("image_info")
  public CommonResult commonResult = null;

  public CommonResult getCommonResult() {
    return this.commonResult;
  }

  public int getEc() {
    return this.ec;
  }

  public float getTime() {
    return this.time;
  }

  public void setCommonResult(CommonResult commonResult) {
    this.commonResult = commonResult;
  }

  public void setEc(int ec) {
    this.ec = ec;
  }

  public void setTime(float time) {
    this.time = time;
  }

  public static final class CommonResult {
    /**
     * Several alternate JSON keys map onto id and score, so inputs that name them differently
     * parse the same way.
     */
    @SerializedName(value = "imageLabel", alternate = {"imageID", "ID"})
    public String id;

    @SerializedName("labels")
    public List<LabelDetail> labels;

    @SerializedName("face_info")
    public FaceRecognition faceInfo;

    @SerializedName(value = "imageScore", alternate = {"score", "confidence"})
    public float score;

    /**
     * Gson skips the transient fields. JTResultUtil fills them with the raw input strings, the
     * result text and the time.
     */
    public transient List<String> results;

    @SerializedName("spam_info")
    public SpamDetail spamDetailInfo;

    public transient String strResult;

    /**
     * Copied from the outer time, or set to a summed or running total when results are merged.
     */
    public transient float time;

    public FaceRecognition getFaceInfo() {
      return this.faceInfo;
    }

    public String getId() {
      return this.id;
    }

    public List<LabelDetail> getLabels() {
      return this.labels;
    }

    public List<String> getResults() {
      return this.results;
    }

    public float getScore() {
      return this.score;
    }

    public SpamDetail getSpamDetailInfo() {
      return this.spamDetailInfo;
    }

    public String getStrResult() {
      return this.strResult;
    }

    public float getTime() {
      return this.time;
    }

    public void setFaceInfo(FaceRecognition faceInfo) {
      this.faceInfo = faceInfo;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setLabels(List<LabelDetail> labels) {
      this.labels = labels;
    }

    public void setResults(List<String> results) {
      this.results = results;
    }

    public void setScore(float score) {
      this.score = score;
    }

    public void setSpamDetailInfo(SpamDetail spamDetailInfo) {
      this.spamDetailInfo = spamDetailInfo;
    }

    public void setStrResult(String strResult) {
      this.strResult = strResult;
    }

    public void setTime(float time) {
      this.time = time;
    }
  }

  /**
   * commonFunc reports success here with a CommonResult that may be null. It reports failures with
   * -114 or with the parsed error code.
   */
  public abstract interface OnCommonCallback {
    public abstract void onCommonCallback(JusticeResult.CommonResult commonResult);

    public abstract void onFailure(int errorCode, String message);
  }

  /**
   * Failure here carries only a message, with no error code.
   */
  public abstract interface OnFaceRecognitionCallback{
    public abstract void onFailure(String message);

    public abstract void onFaceRecognitionCallback(int faceCount, List<FaceRecognition.FaceDetail> faces, JusticeResult.CommonResult commonResult);
  }

  public abstract interface OnSpamCallback {
    public abstract void onFailure(int errorCode, String message);

    public abstract void onSpamCallback(Boolean isSpam, String label, JusticeResult.CommonResult commonResult);
  }
}
