/*
 * Group filter that passes MMCV detection info and face parameters on to each child filter that
 * implements the matching listener interface. When detectCallback is set, MMCV info also goes to
 * the DetectManager singleton.
 */
package app.beauty.filter;

import com.talvetra.doki.media.entity.FaceParameter;
import com.momo.mcamera.mask.detect.DetectManager;

import app.face.detect.FaceParameterListener;

import java.util.Collection;
import java.util.List;

import imageprocessing.filter.BaseFilter;
import imageprocessing.filter.ListGroupFilter;
import mmcv.MMCVInfo;
import mmcv.MMCVInfoReceiver;

public final class FaceDetectGroupFilter extends ListGroupFilter
        implements MMCVInfoReceiver, FaceParameterListener {

    public FaceDetectGroupFilter(List<BaseFilter> filters) {
        super(filters);
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        if (filters != null) {
            for (BaseFilter filter : filters) {
                if (filter instanceof MMCVInfoReceiver)
                    ((MMCVInfoReceiver) filter).setMMCVInfo(info);
            }
        }
        // The callback interface has no methods, so a non-null value only acts as a switch for
        // this forwarding.
        if (detectCallback != null) {
            DetectManager.getInstance().setMMCVInfo(info);
        }
    }

    @Override
    public void onFaceParameters(Collection<FaceParameter> facePrams) {
        // A null child list skips forwarding, and children lacking the interface are passed over.
        if (filters != null) {
            for (BaseFilter filter : filters) {
                if (filter instanceof FaceParameterListener) {
                    ((FaceParameterListener) filter).onFaceParameters(facePrams);
                }
            }
        }
    }

    public FaceDetectCallback detectCallback;

    /**
     * When set, MMCV info is also forwarded to the {@link DetectManager}.
     */
    public interface FaceDetectCallback {
    }
}
