// Stand-in for the Photon IM SDK (com.galravan, not served): body of an image message (messageType 3).
package com.galravan.photon.im.messagebody;

public class PhotonIMImageBody extends PhotonIMBaseBody {
    public String url;
}
