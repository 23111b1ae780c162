/*
 * Inflates the upload-success dialog layout and exposes its FrameLayout root, title text and
 * action text.
 */
package app.ui.binding;

import com.talvetra.biz.pop.R;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class FrameActionBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView action;

    @NonNull
    public final TextView title;

    /**
     * title is passed before action, the reverse of the field order.
     */
    public FrameActionBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
            @NonNull AppCompatTextView action) {
        this.rootView = rootView;
        this.action = action;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameActionBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent and cast to FrameLayout, so a different root
        // element type throws a ClassCastException. The views found by id go straight to the
        // constructor.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.dialog_upload_success, null, false);
        return new FrameActionBinding(root, root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_action));
    }
}
