// Stand-in for the Photon IM SDK (com.galravan, not served): base of the message bodies.
package com.galravan.photon.im.messagebody;

public abstract class PhotonIMBaseBody {
}
