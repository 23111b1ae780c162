/*
 * Builds the beauty chain as a list of filters and hands it to an ObservableGroupFilter kept as
 * rootGroup. With a sticker filter, the list holds a face group carrying a blush filter, a canvas
 * group carrying the sticker, and a NormalFilter. The lightning filter, when given, is appended
 * last. applyPreset later changes only the lightning filter's lookup, taking the path from the
 * preset list through extractPresetPath.
 */
package app.beauty.filter;

import android.content.Context;

import com.mm.mediasdk.bean.MRSDKConfig;
import com.momo.mcamera.filtermanager.MMPresetFilter;
import com.momo.mcamera.filtermanager.MMProcessUnit;
import com.momo.mcamera.mask.FaceBlushFilter;
import com.momo.mcamera.mask.LightningEngineFilter;
import com.momo.mcamera.mask.NormalFilter;
import com.momo.mcamera.mask.StickerAdjustFilter;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.beauty.filter.node.FilterNode;
import imageprocessing.Renderer;
import imageprocessing.filter.BaseFilter;
import imageprocessing.filter.ListGroupFilter;

public class BeautyPipeline implements FilterNode {
    public List<BaseFilter> filters;
    public StickerAdjustFilter stickerFilter;
    public LightningEngineFilter lightningFilter;
    public List<MMPresetFilter> presetFilters;
    public ListGroupFilter faceGroup;
    public FaceBlushFilter faceBlushFilter;
    public ListGroupFilter canvasGroup;
    public Renderer renderer;
    public ObservableGroupFilter rootGroup;

    public boolean faceBlushEnabled = true;

    public BeautyPipeline(Context context, StickerAdjustFilter sticker, LightningEngineFilter lightning, List<MMPresetFilter> presets, MRSDKConfig config) {
        this.stickerFilter = sticker;
        this.lightningFilter = lightning;
        this.presetFilters = presets;
        filters = new CopyOnWriteArrayList<>();
        // The face, canvas and normal stages exist only when a sticker is given. This branch then
        // calls lightning directly, so a lightning filter must come with the sticker.
        if (stickerFilter != null) {
            lightning.setSkinWhiteVersion(2);
            lightning.setSkinSmoothVersion(2);

            // 脸部特效组
            CopyOnWriteArrayList<BaseFilter> faceFilters = new CopyOnWriteArrayList<>();
            // Field initializers run before this body, so the flag reads true here. The blush
            // filter is therefore always built, and it starts at intensity 0.
            if (faceBlushEnabled) {
                faceBlushFilter = new FaceBlushFilter();
                faceBlushFilter.setIntensity(0.0f);
                faceFilters.add(faceBlushFilter);
            }
            faceGroup = new FaceDetectGroupFilter(faceFilters);
            filters.add(faceGroup);

            CopyOnWriteArrayList<BaseFilter> canvasPartFilters = new CopyOnWriteArrayList<>();
            canvasPartFilters.add(sticker);
            // Only this group gets a detectCallback, so only it forwards MMCV info to
            // DetectManager; the face group above does not.
            canvasGroup = new FaceDetectGroupFilter(canvasPartFilters);
            ((FaceDetectGroupFilter) canvasGroup).detectCallback = new FaceDetectGroupFilter.FaceDetectCallback() {};
            filters.add(canvasGroup);
            // normal
            filters.add(new NormalFilter());


        }
        // 渲染统一filter
        if (lightningFilter != null) filters.add(lightningFilter);

        rootGroup = new ObservableGroupFilter(filters);
    }

    public void applyPreset(int index, float intensity) {
        // Only the exact endpoints 0 and 1 change the lookup. For example, intensity 0.5 leaves
        // the current lookup untouched.
        if (intensity == 0f || intensity == 1f) {
            if (lightningFilter != null) {
                String path = extractPresetPath(index);
                if (path != null) {
                    lightningFilter.setLookupPath(path);
                } else {
                    lightningFilter.clearLookup0();
                }
            }
        }
    }

    private String extractPresetPath(int index) {
        List<MMPresetFilter> list = presetFilters;
        // An out-of-range index gives null, which applyPreset turns into clearing the lookup.
        if (index >= list.size() || index < 0) return null;
        MMPresetFilter filter = (MMPresetFilter) list.get(index);
        if (filter != null && (filter.lookupUrl != null || filter.manifestUrl != null)) {
            File lookupFile = filter.lookupUrl != null ? new File(((MMPresetFilter) filter).lookupUrl) : null;
            File manifestFile = filter.manifestUrl != null ? new File(((MMPresetFilter) filter).manifestUrl) : null;
            // A preset that names a lookup or manifest file gives null when neither named file
            // exists on disk.
            if ((lookupFile == null || !lookupFile.exists()) && (manifestFile == null || !manifestFile.exists())) return null;
        }
        // Only the first non-decoration unit decides the lookup path
        Iterator<MMProcessUnit> iterator = ((MMPresetFilter) filter).getProcessUnits().iterator();
        while (iterator.hasNext()) {
            MMProcessUnit unit = iterator.next();
            if (unit.isDecoration()) continue;
            // This applies to the first non-decoration unit. A path such as "luts/a.png" is
            // returned, a null path returns null, and a path starting with "light_room_filters"
            // also gives null.
            if (unit.getTexturePath1() == null || !unit.getTexturePath1().startsWith("light_room_filters")) {
                return unit.getTexturePath1();
            }
            return null;
        }


        // Reached when there are no units or every unit is a decoration.
        return null;
    }
}
