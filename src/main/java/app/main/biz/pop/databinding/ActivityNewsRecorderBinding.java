/*
 * Inflates the recorder layout without a parent and looks up each view once. If the layout lacks a
 * view, it fails at once, naming the missing resource. The alias fields are not separate lookups:
 * they hold the same objects as vFaceEffectSelect, vFocusView, surfaceMedia and vFaceRect, so a
 * change made through either name affects the same view. The constructor is private, so inflate is
 * the only way to build one.
 */
package app.main.biz.pop.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;
import com.talvetra.biz.pop.media.views.FaceEffectSelectView;
import com.talvetra.biz.pop.media.views.FocusView;

/**
 * Views of the stand-alone recorder (activity_news_recorder). The action classes beside the
 * activity reach some views under a second name: effectSelectView and loadingView are the effect
 * panel, focusView the focus ring, surfaceView the preview surface and maskView the face frame.
 */
public final class ActivityNewsRecorderBinding {
    /**
     * The layout's top FrameLayout, also returned by getRoot.
     */
    public final FrameLayout root;
    public final FrameLayout flAlignTop;
    public final SurfaceView surfaceMedia;
    public final ImageView ivFlash;
    public final ImageView ivTakePhoto;
    public final ImageView ivReturn;
    public final ImageView ivPageClose;
    public final ImageView ivDone;
    public final ImageView ivAlbums;
    public final FocusView vFocusView;
    public final TextView tvZoomLevel;
    public final RecyclerView rvQuickAlbumSelect;
    public final View flQuickAlbumSelect;
    public final ImageView ivFaceEffect;
    public final FaceEffectSelectView vFaceEffectSelect;
    public final View flTakePhoto;
    public final TextView tvCameraTitle;
    public final View vRecordAnim;
    public final FrameLayout flRecorder;
    public final View vShutter;
    public final View vFaceRect;
    public final TextView tvFaceTip;
    public final FaceEffectSelectView effectSelectView;
    public final FaceEffectSelectView loadingView;
    public final FocusView focusView;
    public final SurfaceView surfaceView;
    public final View maskView;

    /**
     * Lookups run in field order, and the first missing id throws, so a partly built binding is
     * never returned.
     */
    private ActivityNewsRecorderBinding(FrameLayout root) {
        this.root = root;
        this.flAlignTop = find(root, R.id.fl_align_top);
        this.surfaceMedia = find(root, R.id.surface_media);
        this.ivFlash = find(root, R.id.iv_flash);
        this.ivTakePhoto = find(root, R.id.iv_take_photo);
        this.ivReturn = find(root, R.id.iv_return);
        this.ivPageClose = find(root, R.id.iv_page_close);
        this.ivDone = find(root, R.id.iv_done);
        this.ivAlbums = find(root, R.id.iv_albums);
        this.vFocusView = find(root, R.id.v_focus_view);
        this.tvZoomLevel = find(root, R.id.tv_zoom_level);
        this.rvQuickAlbumSelect = find(root, R.id.rv_quick_album_select);
        this.flQuickAlbumSelect = find(root, R.id.fl_quick_album_select);
        this.ivFaceEffect = find(root, R.id.iv_face_effect);
        this.vFaceEffectSelect = find(root, R.id.v_face_effect_select);
        this.flTakePhoto = find(root, R.id.fl_take_photo);
        this.tvCameraTitle = find(root, R.id.tv_camera_title);
        this.vRecordAnim = find(root, R.id.v_record_anim);
        this.flRecorder = find(root, R.id.fl_recorder);
        this.vShutter = find(root, R.id.v_shutter);
        this.vFaceRect = find(root, R.id.v_face_rect);
        this.tvFaceTip = find(root, R.id.tv_face_tip);
        // effectSelectView and loadingView are one instance. Hiding or showing either one hides or
        // shows the effect panel.
        this.effectSelectView = vFaceEffectSelect;
        this.loadingView = vFaceEffectSelect;
        this.focusView = vFocusView;
        this.surfaceView = surfaceMedia;
        this.maskView = vFaceRect;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityNewsRecorderBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, inflate returns the layout's own root. A root that is
        // not a FrameLayout would throw ClassCastException here.
        return new ActivityNewsRecorderBinding((FrameLayout) inflater.inflate(R.layout.activity_news_recorder, null, false));
    }

    /**
     * T is inferred from the field being assigned. A view of the wrong type fails with
     * ClassCastException at that assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
