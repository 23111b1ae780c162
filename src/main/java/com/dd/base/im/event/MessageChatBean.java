/*
 * Holds one chat message as public mutable fields: text, picture paths or a local picture file,
 * topics, an optional gift, profile details (name, age, height, career, avatar), a display type,
 * send-error state and the sender, receiver and message ids.
 */
package com.dd.base.im.event;

import java.io.File;
import java.util.List;

public class MessageChatBean {
    public String msg;
    public List<String> pics;
    public List<String> topics;
    public boolean isMan;

    /**
     * true 匹配真爱，false，匹配说明
     */
    public boolean isReal;
    public long time;

    public GiftBean giftBean;

    public File picFile;
    public boolean isLocalFile;

    public String match = "93%";
    public boolean updata;

    /**
     * Returns a new random value on each call, from 83% to 92%: Math.random()*10 truncates to
     * 0..9, so 0.45 gives 83+4 = "87%". The match field and setMatch do not change what this
     * returns.
     */
    public String getMatch() {
        return 83 + (int) (Math.random() * 10) + "%";
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public int errorCode;//错误码 错误会话处理
    public String name;
    public String age;
    public String height;
    public String career;
    public String avatar;
    public int holderType; //消息类型
    public boolean isVideo;

    //发送状态
    public boolean sendError;
    //对方信息
    public String showMessage;
    public String pic;

    public boolean real;

    public String fromUid;
    public String toUid;
    public String messageId;

    public static class GiftBean {
        public String name;
        public String pic;
        public String num;

    }

}
