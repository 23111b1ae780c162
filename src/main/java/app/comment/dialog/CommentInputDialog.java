/*
 * Fields are fixed at construction. The no-argument form exists for system re-creation and leaves
 * every value empty, and onStart then closes the box because no listener is set. onCreateView
 * fills the text field with the draft and hint and wires the watcher and send button. onStart
 * places the window at the bottom with the keyboard up, and onDismiss reports every close so the
 * caller can drop its reference.
 */
package app.comment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvetra.biz.pop.R;

/**
 * Text box at the bottom of the screen for a comment or a reply. It opens with the caller's draft and hint, reports
 * each edit so the caller can keep the draft, and hands the text to the listener on send; the caller decides what an
 * empty text means.
 */
public class CommentInputDialog extends DialogFragment {

    /**
     * onTextChanged receives the whole text after each edit. onDismiss fires on every close,
     * including the one onStart forces.
     */
    public interface CommentInputListener {
        void onSend(String feedId, String toUid, String content, boolean isReply);

        void onTextChanged(String text);

        void onDismiss();
    }

    private final String feedId;
    private final String toUid;
    private final String draft;
    private final boolean isReply;
    private final String hintText;
    /**
     * Public and set after construction, not kept in the fragment's arguments, so it is null in a
     * re-created dialog.
     */
    public CommentInputListener listener;

    /**
     * Used when the system re-creates the fragment. All values are empty, and onStart closes the
     * dialog because listener is null.
     */
    public CommentInputDialog() {
        this("", "", "", false, "");
    }

    public CommentInputDialog(String feedId, String toUid, String draft, boolean isReply, String hintText) {
        this.feedId = feedId;
        this.toUid = toUid;
        this.draft = draft;
        this.isReply = isReply;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before the dialog gets its content, so it is
        // requested here, ahead of the view being attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_input_dialog, container, false);
        EditText input = view.findViewById(R.id.et_text);
        input.setHint(hintText);
        // The draft is set before the watcher is added, so it is not reported back as an edit. The
        // cursor then goes after it: a draft of "hi" puts it at position 2.
        input.setText(draft);
        input.setSelection(input.length());
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Reports the full current text, including an empty string when the field is
                    // cleared.
                    listener.onTextChanged(s.toString());
                }
            }
        });
        view.findViewById(R.id.iv_send).setOnClickListener(v -> {
            // The text is trimmed before sending, so "  ok " becomes "ok". Input of only spaces
            // becomes empty, and the listener still receives it.
            String content = input.getText().toString().trim();
            if (listener != null) {
                listener.onSend(feedId, toUid, content, isReply);
            }
            // The box stays open on empty input, so the caller's rejection leaves the field as
            // typed. dismissAllowingStateLoss does not throw if state has already been saved.
            if (!TextUtils.isEmpty(content)) {
                dismissAllowingStateLoss();
            }
        });
        // Combined with SOFT_INPUT_STATE_VISIBLE in onStart, this brings up the keyboard on the
        // field.
        input.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-created by the system (rotation, restore) there is no listener, so the box closes.
        if (listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The window is pinned to the bottom at full width. ADJUST_RESIZE shrinks it so the field
        // stays above the keyboard.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close: after a send, back, an outside tap, or the one forced in onStart.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
