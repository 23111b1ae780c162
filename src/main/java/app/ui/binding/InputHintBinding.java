package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A FrameLayout root with an input row, an action and a hint.
 */
public final class InputHintBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView action;

    @NonNull
    public final RelativeLayout bottomInput;

    @NonNull
    public final EditText editInput;

    @NonNull
    public final AppCompatTextView hint;

    /**
     * editInput is the second argument. action and hint are both AppCompatTextView, so their order
     * must match this declaration.
     */
    public InputHintBinding(@NonNull FrameLayout rootView, @NonNull EditText editInput,
            @NonNull AppCompatTextView action, @NonNull RelativeLayout bottomInput,
            @NonNull AppCompatTextView hint) {
        this.rootView = rootView;
        this.action = action;
        this.bottomInput = bottomInput;
        this.editInput = editInput;
        this.hint = hint;
    }
}
