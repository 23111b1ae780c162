/*
 * Parses result JSON strings with a per-thread Gson and either reports one result through a
 * callback or merges many results into one CommonResult. Merging keeps each label's highest rate
 * and counts its hits. The configured label logics give each label's spam hit threshold and the
 * labels it covers. Covered labels are left out of spam checks and of the summary label. The
 * merged result is written back out as a hand-built JSON string, using JTVDecodeInfo for the video
 * sampling part, and CommonResultCallbackUtil keeps a received result so it can be replayed later.
 */
package com.talvetra.justice.result;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvetra.justice.JTEntireConfig;
import com.talvetra.justice.JTEntireConfig.JTLabelLogic;
import com.talvetra.justice.result.JusticeResult.CommonResult;
import com.talvetra.justice.result.JusticeResult.OnCommonCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 结果信息工具
 */
public final class JTResultUtil {
  
  /**
   * Maps a label level to an action name; the map cannot be modified.
   */
  public static final Map<Integer, String> Action_Map = createMap();
  public ThreadLocal<Gson> mGsonThreadLocal = new ThreadLocal<Gson>() {
    @Override
    public Gson initialValue() {
      return new Gson();
    }
  };
  /**
   * This is null when the object is built from the version alone. In that case no label is
   * covered, and every label's hit threshold is 0.
   */
  public List<JTLabelLogic> mLabelLogics;
  /**
   * Set only by the config constructor. When it is null, or its actualTimes is null, decode_info
   * is left out of the result string.
   */
  public JTVDecodeInfo mDecodeInfo;
  public String mVersion;

  public JTResultUtil(JTEntireConfig config, String version) {
    this.mLabelLogics = config.getLabelLogics();
    this.mDecodeInfo = new JTVDecodeInfo(config.videoConf);
    this.mVersion = version;
  }

  public JTResultUtil(String version) {
    this.mVersion = version;
  }

  public JTResultUtil(List<JTLabelLogic> labelLogics, String version) {
    this.mLabelLogics = labelLogics;
    this.mVersion = version;
  }

  public static Map<Integer, String> createMap() {
    Map map = new HashMap();
    map.put(0, "None");
    map.put(1, "Warn");
    map.put(2, "Block");
    return Collections.unmodifiableMap(map);
  }

  /**
   * Levels outside 0 to 2, such as 5 or -1, give "None".
   */
  private String getAction(int level) {
    if (Action_Map.containsKey(level)) {
      return (String)Action_Map.get(level);
    }
    return "None";
  }

  /**
   * Collects the labelCovers of every logic whose label is present in the map. For example, keys a
   * and b with a logic for a that covers b give {b}.
   */
  private Set<String> getCoverLabels(Map<String, LabelDetail> labelMap) {
    Set coverLabels = new HashSet();
    if ((this.mLabelLogics == null) || (this.mLabelLogics.isEmpty())) {
      return coverLabels;
    }
    Iterator labelIterator = labelMap.keySet().iterator();
    while (labelIterator.hasNext()) {
      String label = (String) labelIterator.next();

      Iterator logicIterator = this.mLabelLogics.iterator();
      while (logicIterator.hasNext()) {
        JTLabelLogic logic = (JTLabelLogic)logicIterator.next();

        if (logic.label.equals(label)) {
          coverLabels.addAll(Arrays.asList(logic.labelCovers));
        }
      }

    }

    return coverLabels;
  }

  /**
   * Returns the hitCount of the first logic with this label. When no logic matches it returns 0,
   * so any hit count passes.
   */
  private int getHitsWithLabel(String label) {

    if ((this.mLabelLogics == null) || (this.mLabelLogics.isEmpty())) {
      return 0;
    }

    for (JTLabelLogic logic : this.mLabelLogics) {
      if (logic.label.equals(label)) {
        return logic.hitCount;
      }
    }

    return 0;
  }

  /**
   * Writes errorCode, v and time at the top level, then image_info holding the summary label, the
   * label details and spam_info, and last the raw inputs as a results array. getLabels and
   * getSpamDetailInfo must be non-null.
   */
  private String getResStr(CommonResult ComResult, Set<String> labels, int errorCode, Set<String> coverLabels) {


    StringBuilder builder = new StringBuilder("{");
    builder.append("\"errorCode\":").append(errorCode).append(",");
    builder.append("\"v\":\"").append(this.mVersion).append("\",");
    builder.append("\"time\":").append(ComResult.getTime()).append(",");


    if ((this.mDecodeInfo != null) && (this.mDecodeInfo.actualTimes != null)) {
      builder.append("\"decode_info\":").
              append(this.mDecodeInfo.getString()).append(",");
    }


    // labels is labelMap's key set, so removing covered labels here also removes them from
    // labelMap.
    String str = updateLabel(labels, coverLabels);

    builder.append("\"image_info\":{").
            append("\"label\":\"").
            append(str).
            append("\",");

    builder.append("\"labels\":[");


    for (LabelDetail labelDetail : ComResult.getLabels()) {
      builder.append(labelDetail.toString()).append(",");
    }


    // Drops the comma after the last label. With no labels the last character is '[', so nothing
    // is removed.
    if (builder.charAt(builder.length() - 1) == ',') {
      builder.deleteCharAt(builder.length() - 1);
    }
    builder.append("],");

    builder.append("\"spam_info\":").
            append(ComResult.getSpamDetailInfo().toString()).
            append("},");

    StringBuilder resultBuilder = builder.
            append("\"results\":[").
            append(TextUtils.join(",", ComResult.getResults())).
            append("]");

    resultBuilder.append("}");

    return resultBuilder.toString();
  }

  /**
   * A label counts as spam when its hits reach the threshold, its level is above 0 and no present
   * label covers it. For example, hits 3, threshold 3 and level 2 give isSpam 1 and action
   * "Block". When several labels qualify, each one overwrites the previous, so the one kept
   * depends on HashMap order.
   */
  private SpamDetail getSpamDetail(HashMap<String, LabelDetail> labelMap, Set<String> coverLabels) {
    SpamDetail spamDetail = new SpamDetail();

    for (Map.Entry entry : labelMap.entrySet()) {

      String str = (String)entry.getKey();

      int hitCount = ((LabelDetail)entry.getValue()).getHits();

      int level = ((LabelDetail)entry.getValue()).getLevel();

      if ((hitCount >= getHitsWithLabel(str)) && (level > 0) && (!coverLabels.contains(str))) {

        spamDetail.setIsSpam(Integer.valueOf(1));
        spamDetail.setLabel(str);
        spamDetail.setAction(getAction(level));

      }

    }

    return spamDetail;
  }

  private JusticeResult parseStringResult(String jsonStr) {
    // Null or empty input gives null. Malformed JSON makes fromJson throw; commonFunc and spamFunc
    // catch this, but getCommonResult lets it reach its caller.
    if (TextUtils.isEmpty(jsonStr)) {
      return null;
    }

    Gson gson = this.mGsonThreadLocal.get();

    if (gson == null) {
      return null;
    }
    return gson.fromJson(jsonStr, JusticeResult.class);
  }

  /**
   * Removes covered labels from the set in place and joins the rest with commas. For example, {a,
   * b} with b covered gives "a".
   */
  private String updateLabel(Set<String> labels, Set<String> coverLabels) {
    if ((labels == null) || (labels.isEmpty())) {
      return "0";
    }
    Iterator iterator = labels.iterator();
    while (iterator.hasNext()) {
      String str = (String)iterator.next();
      if (coverLabels.contains(str))
        iterator.remove();
    }
    return TextUtils.join(",", labels);
  }

  /**
   * 公共方法
   */
  public void commonFunc(String jsonStr, OnCommonCallback callback) {
    // Reports -114 for unparsable input or for any exception, including one thrown by the
    // callback, and passes a nonzero ec through. Otherwise it stores the raw string and time in
    // the result, when one exists, and calls back even with a null result.
    try {
      JusticeResult justiceResult = parseStringResult(jsonStr);

      if (justiceResult == null) {
        callback.onFailure(-114, "parse json error!" + jsonStr);
        return;
      }

      if (justiceResult.getEc() != 0) {
        callback.onFailure(justiceResult.getEc(), "Get JTResult ec error.");
        return;
      }

      CommonResult comResult = justiceResult.getCommonResult();

      if (comResult != null) {
        comResult.setStrResult(jsonStr);
        comResult.setTime(justiceResult.getTime());
      }

      callback.onCommonCallback(comResult);

    } catch (Exception e) {

      callback.onFailure(-114, e.getLocalizedMessage());
    }
  }

  /**
   * Stops at the first string that fails to parse or has a nonzero ec, and keeps that code as
   * errorCode along with the labels from earlier strings; results still lists every input. With
   * accumulateTime, each parsed time is added to the starting totalTime.
   */
  public CommonResult getCommonResult(List<String> jsonList, float totalTime, boolean accumulateTime) {

    int ec = 0;

    HashMap labelMap = new HashMap();

    Iterator iterator = jsonList.iterator();

    while (iterator.hasNext()) {
      String jsonStr = (String)iterator.next();
      JusticeResult justiceResult = parseStringResult(jsonStr);

      if ((justiceResult == null) || (justiceResult.getEc() != 0)) {
        ec = justiceResult == null ? -114 : justiceResult.getEc();
        break;
      }

      if (accumulateTime) {
        totalTime += justiceResult.getTime();
      }
      List labels = justiceResult.getCommonResult() == null ? null : justiceResult.getCommonResult().getLabels();

      if ((labels == null) || (labels.isEmpty())) {
        continue;
      }
      Iterator iterator1 = labels.iterator();

      while (iterator1.hasNext()) {
        LabelDetail labelDetail = (LabelDetail)iterator1.next();
        String label = labelDetail.getLabel();
        float f = labelDetail.getRate();
        int hits = 1;

        // Keeps the highest rate and adds one hit per occurrence. For example, rates 0.4 and then
        // 0.7 give rate 0.7 and hits 2. The level is taken from the latest occurrence.
        if (labelMap.containsKey(label)) {
          LabelDetail averageDetail = (LabelDetail)labelMap.get(label);

          if (averageDetail != null) {
            f = Math.max(f, averageDetail.getRate());
            hits += averageDetail.getHits();
          }
        }
        labelMap.put(label, new LabelDetail(label, Float.valueOf(f), labelDetail.getLevel(), hits));
      }
    }

    Set coverLabels = getCoverLabels(labelMap);

    CommonResult commonResult = new CommonResult();

    commonResult.setTime(totalTime);
    commonResult.setResults(jsonList);
    // Labels are copied and spam info is computed before getResStr, because getResStr prunes
    // covered labels from labelMap.
    commonResult.setLabels(new ArrayList(labelMap.values()));
    commonResult.setSpamDetailInfo(getSpamDetail(labelMap, coverLabels));
    commonResult.setStrResult(getResStr(commonResult, labelMap.keySet(), ec, coverLabels));

    return commonResult;
  }

  /**
   * Builds an error object from the code, the version and the message; the message is inserted as
   * given.
   */
  public String getErrStr(int errorCode, String message) {
    StringBuilder builder = new StringBuilder("{");
    builder.append("\"errorCode\":").append(errorCode).append(",");
    builder.append("\"v\":\"").append(this.mVersion).append("\",");
    builder.append("\"message\":\"").append(message).append("\"");
    builder.append("}");
    return builder.toString();
  }

  /**
   * 违规与否
   */
  public void spamFunc(String jsonStr, JusticeResult.OnSpamCallback spamLabel) {
    // Unlike commonFunc, a missing image_info is reported as failure -114. Without spam_info, the
    // result is not spam and the label is "0".
    try {
      JusticeResult justiceResult = parseStringResult(jsonStr);
      if (justiceResult == null) {
         spamLabel.onFailure(-114, "parse json error!");
        return;
      }
      if (justiceResult.getEc() != 0) {
        spamLabel.onFailure(justiceResult.getEc(), "Get JTResult ec error.");
        return;
      }
      CommonResult commonResult = justiceResult.getCommonResult();
      if (commonResult == null) {
        spamLabel.onFailure(-114, "parse commonResult error!");
        return;
      }
      commonResult.setStrResult(jsonStr);
      commonResult.setTime(justiceResult.getTime());
      SpamDetail spamDetail = commonResult.getSpamDetailInfo();
      boolean isSpam = (spamDetail != null) && (spamDetail.getIsSpam() == 1);
      String label = spamDetail != null ? spamDetail.getLabel() : "0";
      spamLabel.onSpamCallback(Boolean.valueOf(isSpam), label, commonResult);

    } catch (Exception e) {
      spamLabel.onFailure(-114, e.getLocalizedMessage());
    }
  }

  /**
   * 视频解码信息
   */
  public static final class JTVDecodeInfo
  {
    /**
     * Describes how video frames were sampled, for the decode_info part of the string. actualTimes
     * stays null until it is set.
     */
    public ArrayList<Float> actualTimes;
    public float duration;
    public int frameCount;
    public JTEntireConfig.FrameFormat frameType;
    public int frameStepMs;

    public JTVDecodeInfo()
    {
      this.frameType = JTEntireConfig.FrameFormat.TimeAverage;
      this.frameCount = 6;
      this.duration = 0.0F;
      this.actualTimes = null;
    }

    /**
     * Only one of frameStepMs and frameCount is taken from the config, depending on frameFormat.
     * The other field stays 0, and so does duration.
     */
    public JTVDecodeInfo(JTEntireConfig.JTVideoConf conf)
    {
      this.frameType = conf.frameFormat;
      if (this.frameType == JTEntireConfig.FrameFormat.FixInterval) {
        this.frameStepMs = conf.frameStepMs;
      } else{
        this.frameCount = conf.frameCount;
      }

    }

    public int getFrameCount()
    {
      return this.frameCount;
    }

    public int getFrameStepMs()
    {
      return this.frameStepMs;
    }

    public JTEntireConfig.FrameFormat getFrameType()
    {
      return this.frameType;
    }

    /**
     * Joins actualTimes with commas. frame_count is frameCount, or for FixInterval the number of
     * actual times, which must then be non-null. For example, TimeAverage with 6 frames and times
     * 0.0 and 1.5 gives frame_count 6 and actual_times [0.0,1.5].
     */
    public String getString()
    {
      String str = "";
      if (this.actualTimes != null)
      {
        Iterator iterator = this.actualTimes.iterator();
        while (iterator.hasNext())
        {
          Float time = (Float)iterator.next();
          str = str + time.toString() + ",";
        }
        if (str.endsWith(",")) {
          str = str.substring(0, -1 + str.length());
        }
      }
      int i = this.frameCount;
      if (this.frameType == JTEntireConfig.FrameFormat.FixInterval) {
        i = this.actualTimes.size();
      }

      StringBuilder builder = new StringBuilder("{");

      builder.append("\"frame_type\":\"").
              append(this.frameType.getName()).
              append("\",");

      builder.append("\"duration\":").
              append(this.duration).
              append(",");

      builder.append("\"frame_count\":").
              append(i).
              append(",");

      builder.append("\"actual_times\":[").
              append(str).
              append("]");

      String res = "}";
      builder.append(res);

      return builder.toString();
    }

    public void setActualTimes(ArrayList<Float> actualTimes)
    {
      this.actualTimes = actualTimes;
    }

    public void setDuration(float duration)
    {
      this.duration = duration;
    }
  }

  /**
   * 公共结果信息
   */
  public static final class CommonResultCallbackUtil
          implements JusticeResult.OnCommonCallback
  {
    /**
     * Keeps the latest result from onCommonCallback and sums the times of every result received.
     * It writes the running total back into the stored result.
     */
    public JusticeResult.CommonResult commonResult;
    public float totalTime = 0.0F;
    public boolean isSpam = false;

    public JusticeResult.CommonResult getCommonResult()
    {
      return this.commonResult;
    }

    public boolean getIsSpam()
    {
      return this.isSpam;
    }

    public float getTotalTime()
    {
      return this.totalTime;
    }

    @Override
    public void onCommonCallback(JusticeResult.CommonResult commonResult)
    {
      this.totalTime += commonResult.getTime();
      this.isSpam = ((commonResult.getSpamDetailInfo() != null) && (commonResult.getSpamDetailInfo().getIsSpam() == 1));

      this.commonResult = commonResult;
      this.commonResult.setTime(this.totalTime);

    }

    /**
     * Failures are ignored, so the earlier state stays as it was.
     */
    @Override
    public void onFailure(int errorCode, String message)
    {
    }

    public void runCommonCallback(JusticeResult.OnCommonCallback callback)
    {
      callback.onCommonCallback(this.commonResult);
    }

    /**
     * Requires a stored result. The label is "0" when that result has no spam_info.
     */
    public void runSpamCallback(JusticeResult.OnSpamCallback callback)
    {
      String str = "0";
      if (this.commonResult.getSpamDetailInfo() != null) {
        str = this.commonResult.getSpamDetailInfo().getLabel();
      }
      callback.onSpamCallback(Boolean.valueOf(this.isSpam), str, this.commonResult);
    }

    public void setTotalTime(float totalTime)
    {
      this.totalTime = totalTime;
    }
  }
}
