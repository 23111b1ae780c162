package app.ui.binding;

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
 * Views of the shoot tab (fragment_news_recorder). The action classes beside the fragment reach
 * some views under a second name: captionView and loadingView are the effect panel, focusView the
 * focus ring and previewView the preview surface.
 */
public final class FragmentLayoutBinding {
    public final FrameLayout root;
    public final View topBar;
    public final View flInnerTop;
    public final SurfaceView surfaceMedia;
    public final View flRecorder;
    public final View flNoPermission;
    public final ImageView ivFlash;
    public final ImageView ivTakePhoto;
    public final ImageView ivReturn;
    public final ImageView ivDone;
    public final ImageView ivAlbums;
    public final FocusView vFocusView;
    public final RecyclerView rvQuickAlbumSelect;
    public final View flQuickAlbumSelect;
    public final TextView tvQuickAlbumBtn;
    public final ImageView ivClearPhoto;
    public final ImageView ivFaceEffect;
    public final FaceEffectSelectView vFaceEffectSelect;
    public final View flTakePhoto;
    public final ImageView userCenter;
    public final View addFriend;
    public final TextView friendApplyUnreadTv;
    public final View vFaceRect;
    public final TextView tvCameraTitle;
    public final TextView tvFaceTip;
    public final View bottomPanel;
    public final View flashView;
    public final FaceEffectSelectView captionView;
    public final FaceEffectSelectView loadingView;
    public final FocusView focusView;
    public final SurfaceView previewView;

    private FragmentLayoutBinding(FrameLayout root) {
        this.root = root;
        this.topBar = find(root, R.id.top_bar);
        this.flInnerTop = find(root, R.id.fl_inner_top);
        this.surfaceMedia = find(root, R.id.surface_media);
        this.flRecorder = find(root, R.id.fl_recorder);
        this.flNoPermission = find(root, R.id.fl_no_permission);
        this.ivFlash = find(root, R.id.iv_flash);
        this.ivTakePhoto = find(root, R.id.iv_take_photo);
        this.ivReturn = find(root, R.id.iv_return);
        this.ivDone = find(root, R.id.iv_done);
        this.ivAlbums = find(root, R.id.iv_albums);
        this.vFocusView = find(root, R.id.v_focus_view);
        this.rvQuickAlbumSelect = find(root, R.id.rv_quick_album_select);
        this.flQuickAlbumSelect = find(root, R.id.fl_quick_album_select);
        this.tvQuickAlbumBtn = find(root, R.id.tv_quick_album_btn);
        this.ivClearPhoto = find(root, R.id.iv_clear_photo);
        this.ivFaceEffect = find(root, R.id.iv_face_effect);
        this.vFaceEffectSelect = find(root, R.id.v_face_effect_select);
        this.flTakePhoto = find(root, R.id.fl_take_photo);
        this.userCenter = find(root, R.id.user_center);
        this.addFriend = find(root, R.id.add_friend);
        this.friendApplyUnreadTv = find(root, R.id.friend_apply_unread_tv);
        this.vFaceRect = find(root, R.id.v_face_rect);
        this.tvCameraTitle = find(root, R.id.tv_camera_title);
        this.tvFaceTip = find(root, R.id.tv_face_tip);
        this.bottomPanel = find(root, R.id.bottom_panel);
        this.flashView = find(root, R.id.v_flash);
        this.captionView = find(root, R.id.v_face_effect_select);
        this.loadingView = find(root, R.id.v_face_effect_select);
        this.focusView = find(root, R.id.v_focus_view);
        this.previewView = find(root, R.id.surface_media);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The view passed in must be the layout's root; a missing view fails with its resource name.
     */
    public static FragmentLayoutBinding bind(View view) {
        return new FragmentLayoutBinding((FrameLayout) view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
