// Stand-in for the Photon IM SDK (com.galravan, not served): body of a text message (messageType 2).
package com.galravan.photon.im.messagebody;

public class PhotonIMTextBody extends PhotonIMBaseBody {
    public String content;
}
