/*
 * Inflates the feedback input dialog and exposes its FrameLayout root, the EditText, the action
 * and hint texts and the bottom input bar.
 */
package app.ui.binding;

import com.talvetra.biz.pop.R;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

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
     * editInput comes first although it is stored third. action and hint are both
     * AppCompatTextView, so they can be swapped without a compile error.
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

    public FrameLayout getRoot() {
        return rootView;
    }

    public static InputHintBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and cast to FrameLayout. The ids map one to one: edit_input to
        // editInput, action to action, bottom_input to bottomInput and hint to hint.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.dialog_feedback_input, null, false);
        return new InputHintBinding(root, root.findViewById(R.id.edit_input), root.findViewById(R.id.action),
                root.findViewById(R.id.bottom_input), root.findViewById(R.id.hint));
    }
}
