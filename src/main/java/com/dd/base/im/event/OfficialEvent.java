/*
 * Carries an official notice: its text, a time, and a list of link entries, each with a text
 * color, a target string and a jump keyword.
 */
package com.dd.base.im.event;

import java.io.Serializable;
import java.util.ArrayList;

public class OfficialEvent implements Serializable {

    public String text;

    public long time;

    public GotoList gotoList;

    /**
     * The nested classes also implement Serializable because Java serialization of an
     * OfficialEvent throws NotSerializableException if any non-null field's type does not.
     */
    public static class GotoList implements Serializable {
        public ArrayList<Goto> gotoList;
    }

    public static class Goto implements Serializable {


        public String textColor;


        public String gotoStr;

        //跳转key
        public String keyWord;

        @Override
        public String toString() {
            return "Goto{" +
                    "gotoStr='" + gotoStr + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", keyWord='" + keyWord + '\'' +
                    '}';
        }
    }

    /**
     * Prints only the number of goto entries, 0 when gotoList or its inner list is null.
     */
    @Override
    public String toString() {
        return "OfficialEvent{" +
                "text='" + text + '\'' +
                ", gotoList=" + (gotoList == null || gotoList.gotoList == null ? 0 : gotoList.gotoList.size()) +
                '}';
    }


}
