package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class InputBarBinding {
    public final AppCompatEditText inputText;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView cancelButton;

    public final FrameLayout root;

    public final AppCompatTextView sendButton;

    /**
     * sendButton precedes cancelButton; both are AppCompatTextView, so a swap compiles and wires
     * the wrong action.
     */
    public InputBarBinding(FrameLayout root, AppCompatEditText inputText, AppCompatImageView iconImage, AppCompatTextView sendButton, AppCompatTextView cancelButton) {
        this.root = root;
        this.inputText = inputText;
        this.iconImage = iconImage;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
    }
}
