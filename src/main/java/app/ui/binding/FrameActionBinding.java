package app.ui.binding;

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
     * title comes before action. action is an AppCompatTextView and so also fits the title
     * parameter.
     */
    public FrameActionBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
            @NonNull AppCompatTextView action) {
        this.rootView = rootView;
        this.action = action;
        this.title = title;
    }
}
