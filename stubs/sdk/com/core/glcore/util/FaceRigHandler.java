// Stand-in for the maker's GL core SDK (com.core.glcore, not served by any registry; native): the face-rig callbacks the
// engine calls for its models and status. The engine stand-in never runs a face rig, so none is called.
package com.core.glcore.util;

public interface FaceRigHandler {

    class FaceRigAnim {
    }

    void onStartFaceRigModel();

    void onStopFaceRigModel();

    void onFaceDetect(int faceCount);

    void onFaceRigStatusChanged(boolean running, FaceRigAnim anim);

    byte[] onLoadFdModel();

    byte[] onLoadFaModel();

    byte[] onLoadFaceRigModel();

    byte[] onAssembleFaceRigFeature();

    void onSaveFadeRigFeature(byte[] feature);
}
