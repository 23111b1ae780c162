// Stand-in for the Photon IM SDK (com.galravan, not served): body of a custom (system) message: arg1 is the event type,
// data the event's UTF-8 JSON.
package com.galravan.photon.im.messagebody;

public class PhotonIMCustomBody extends PhotonIMBaseBody {
    public int arg1;
    public byte[] data;
}
