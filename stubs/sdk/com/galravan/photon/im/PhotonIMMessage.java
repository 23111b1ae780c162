// Stand-in for the Photon IM SDK (com.galravan, not served): one IM message as the app's handlers read it.
package com.galravan.photon.im;

import com.galravan.photon.im.messagebody.PhotonIMBaseBody;

import java.util.HashMap;
import java.util.Map;

public class PhotonIMMessage {
    public String id;
    public String from;
    public String to;
    public int chatType;
    public int messageType;
    public long time;
    public PhotonIMBaseBody body;
    public Map<String, String> extra = new HashMap<>();
}
