/*
 * Holds one automated review verdict (a label, an action and a 0/1 spam flag), which Gson maps
 * from and to the spam_label, action and is_spam JSON keys, and which toString writes back out as
 * JSON by hand under the same keys.
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

// 智能审核结果
public final class SpamDetail {

    @SerializedName("spam_label")
    public String label;// 智能审核label

    @SerializedName("action")
    public String action;// 智能审核action

    /**
     * Stays 0 unless setIsSpam is called or the three-argument constructor gets true.
     */
    @SerializedName("is_spam")
    public int isSpam = 0;// 智能审核结果

    /**
     * With these defaults, toString gives {"is_spam":0,"spam_label":"0","action":"None"}.
     */
    public SpamDetail() {
        label = "0";
        action = "None";
    }

    public SpamDetail(Boolean isSpam, String label, String action) {
        // Boolean.TRUE.equals makes a null argument count as false, so null or false store 0 and
        // only true stores 1.
        this.isSpam = Boolean.TRUE.equals(isSpam) ? 1 : 0;
        this.label = label;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public int getIsSpam() {
        return isSpam;
    }

    public String getLabel() {
        return label;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIsSpam(int isSpam) {
        this.isSpam = isSpam;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // 手写json
        StringBuilder str = new StringBuilder();
        // A null label or action comes out as the text null inside quotes, for example
        // "spam_label":"null".
        str.append("{");
        str.append("\"is_spam\":").append(isSpam);
        str.append(",\"spam_label\":\"").append(label);
        str.append("\",\"action\":\"").append(action);
        str.append("\"}");
        return str.toString();
    }
}
