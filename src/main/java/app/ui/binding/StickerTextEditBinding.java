/*
 * Pairs a FrameLayout root with the ColorAndFixedLineEditText inside it; the constructor stores
 * both unchanged and performs no lookup.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import com.talvetra.biz.pop.media.news.edit.views.sticker.text.ColorAndFixedLineEditText;

public final class StickerTextEditBinding {
    public final FrameLayout rootView;

    public final ColorAndFixedLineEditText editText;

    public StickerTextEditBinding(FrameLayout rootView,
            ColorAndFixedLineEditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

}
