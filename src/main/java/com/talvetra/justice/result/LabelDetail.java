/*
 * Holds one label with its rate and level as read from JSON, plus a hit count that is set in code
 * rather than from JSON.
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

public final class LabelDetail
{

  @SerializedName("label")
  public String label = "0";

  @SerializedName("rate")
  public float rate = 0.0F;

  @SerializedName("level")
  public int level = 0;

  /**
   * Transient, so Gson neither reads nor writes it. Merging sets it to how many occurrences
   * contained this label.
   */
  public transient int hits = 0;

  public LabelDetail()
  {
  }

  /**
   * rate is unboxed, so it must be non-null.
   */
  public LabelDetail(String label, Float rate, int level, int hits)
  {
    this.label = label;
    this.rate = rate.floatValue();
    this.level = level;
    this.hits = hits;
  }

  public int getHits() {
    return this.hits;
  }

  public String getLabel() {
    return this.label;
  }

  public int getLevel() {
    return this.level;
  }

  public float getRate() {
    return this.rate;
  }

  public void setHits(int hits) {
    this.hits = hits;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setRate(float rate) {
    this.rate = rate;
  }

  /**
   * Builds JSON by hand, including hits. For example, label "a", rate 0.5, level 1 and hits 2 give
   * {"label":"a","rate":0.5,"level":1,"hits":2}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("{");
    builder.append("\"label\":\"").append(this.label).append("\",")
            .append("\"rate\":").append(this.rate).append(",")
            .append("\"level\":").append(this.level).append(",")
            .append("\"hits\":").append(this.hits)
            .append("}");
    return builder.toString();
  }
}
