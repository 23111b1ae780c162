/*
 * Bundles the photo edit screen's views in one object built from views the caller has already
 * found. Nothing is inflated or looked up here, and getRoot hands back rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.media.views.PopScaleBigImageView;
import com.talvetra.biz.uidemo.popui.PopColorSlider;

/**
 * Holds the views of the photo edit screen. All are final and set once in the constructor.
 */
public final class ActivityBinding {
    /**
     * The only field with a getter; the rest are read directly.
     */
    public final FrameLayout rootView;
    public final AppCompatEditText etExtraInfo;
    public final FrameLayout flAlignTop;
    public final FrameLayout flBottom;
    public final FrameLayout flEditAllStickerContainer;
    public final FrameLayout flEditWidget;
    public final FrameLayout flInput;
    public final FrameLayout imageRootView;
    /**
     * The one custom image view here; the others are AppCompat widgets, frames, plain views, a
     * RecyclerView and a PopColorSlider.
     */
    public final PopScaleBigImageView ivEditImage;
    public final AppCompatImageView ivEditPanter;
    public final AppCompatImageView ivEditReturn;
    public final AppCompatImageView ivEditTextSticker;
    public final AppCompatImageView ivPageClose;
    public final AppCompatImageView ivSend;
    public final View line1;
    public final View line2;
    public final RecyclerView rvPhotoList;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvNext;
    public final AppCompatTextView tvTitle;
    public final PopColorSlider vPopColorSlider;
    public final View vTopBg;

    /**
     * The twenty-two arguments are stored in the order given, and many share a type: seven
     * FrameLayouts, five AppCompatImageViews, three Views and three AppCompatTextViews. Two
     * swapped arguments of one type still compile and bind the wrong views.
     */
    public ActivityBinding(FrameLayout rootView, AppCompatEditText etExtraInfo, FrameLayout flAlignTop,
            FrameLayout flBottom, FrameLayout flEditAllStickerContainer, FrameLayout flEditWidget,
            FrameLayout flInput, FrameLayout imageRootView, PopScaleBigImageView ivEditImage,
            AppCompatImageView ivEditPanter, AppCompatImageView ivEditReturn,
            AppCompatImageView ivEditTextSticker, AppCompatImageView ivPageClose, AppCompatImageView ivSend,
            View line1, View line2, RecyclerView rvPhotoList, AppCompatTextView tvCancel,
            AppCompatTextView tvNext, AppCompatTextView tvTitle, PopColorSlider vPopColorSlider, View vTopBg) {
        // No argument is checked, so a null passed in stays null in its field.
        this.rootView = rootView;
        this.etExtraInfo = etExtraInfo;
        this.flAlignTop = flAlignTop;
        this.flBottom = flBottom;
        this.flEditAllStickerContainer = flEditAllStickerContainer;
        this.flEditWidget = flEditWidget;
        this.flInput = flInput;
        this.imageRootView = imageRootView;
        this.ivEditImage = ivEditImage;
        this.ivEditPanter = ivEditPanter;
        this.ivEditReturn = ivEditReturn;
        this.ivEditTextSticker = ivEditTextSticker;
        this.ivPageClose = ivPageClose;
        this.ivSend = ivSend;
        this.line1 = line1;
        this.line2 = line2;
        this.rvPhotoList = rvPhotoList;
        this.tvCancel = tvCancel;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
        this.vPopColorSlider = vPopColorSlider;
        this.vTopBg = vTopBg;
    }

    /**
     * Returns the same object as rootView, for callers that expect a getRoot method.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
