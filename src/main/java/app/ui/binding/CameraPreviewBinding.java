/*
 * Holds twenty-two view references for a camera preview screen as final fields, set once by the
 * constructor. These include the edge frames, image buttons, an effect list, a SurfaceView,
 * labels, an effect selector and a focus view. There is no inflate or bind method, so whoever
 * builds it must look the views up and pass them in declared order. No argument is checked, so any
 * field may be null.
 */
package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.media.views.FaceEffectSelectView;
import com.talvetra.biz.pop.media.views.FocusView;

public final class CameraPreviewBinding {
    public final FrameLayout rootView;

    public final FrameLayout frameTop;

    public final FrameLayout frameLeft;

    public final FrameLayout frameRight;

    public final FrameLayout frameBottom;

    public final AppCompatImageView btnBack;

    public final AppCompatImageView btnFlash;

    public final AppCompatImageView btnSwitch;

    public final AppCompatImageView btnBeauty;

    public final AppCompatImageView btnFilter;

    public final AppCompatImageView btnShot;

    public final AppCompatImageView btnRecord;

    public final RecyclerView effectList;

    public final SurfaceView surfaceView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView hintText;

    public final TextView timerText;

    public final FaceEffectSelectView effectSelectView;

    /**
     * maskView, topBar and bottomBar are typed only as View, so any view is accepted and callers
     * must cast to reach subclass methods.
     */
    public final View maskView;

    public final FocusView focusView;

    public final View topBar;

    public final View bottomBar;

    /**
     * Seven parameters are AppCompatImageView and five are FrameLayout, counting the root.
     * Swapping two of the same type compiles but wires a button or frame to the wrong field, so
     * arguments must follow the field order exactly.
     */
    public CameraPreviewBinding(FrameLayout rootView, FrameLayout frameTop, FrameLayout frameLeft,
            FrameLayout frameRight, FrameLayout frameBottom,
            AppCompatImageView btnBack, AppCompatImageView btnFlash, AppCompatImageView btnSwitch,
            AppCompatImageView btnBeauty, AppCompatImageView btnFilter, AppCompatImageView btnShot,
            AppCompatImageView btnRecord, RecyclerView effectList, SurfaceView surfaceView,
            AppCompatTextView titleText, AppCompatTextView hintText, TextView timerText,
            FaceEffectSelectView effectSelectView, View maskView, FocusView focusView, View topBar,
            View bottomBar) {
        this.rootView = rootView;
        this.frameTop = frameTop;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.frameBottom = frameBottom;
        this.btnBack = btnBack;
        this.btnFlash = btnFlash;
        this.btnSwitch = btnSwitch;
        this.btnBeauty = btnBeauty;
        this.btnFilter = btnFilter;
        this.btnShot = btnShot;
        this.btnRecord = btnRecord;
        this.effectList = effectList;
        this.surfaceView = surfaceView;
        this.titleText = titleText;
        this.hintText = hintText;
        this.timerText = timerText;
        this.effectSelectView = effectSelectView;
        this.maskView = maskView;
        this.focusView = focusView;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
    }

}
