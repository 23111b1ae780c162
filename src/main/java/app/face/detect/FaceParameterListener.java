package app.face.detect;

import com.talvetra.doki.media.entity.FaceParameter;

import java.util.Collection;

/**
 * Takes the face parameters found in a frame.
 */
public interface FaceParameterListener {
    void onFaceParameters(Collection<FaceParameter> faceParameters);
}
