/*
 * Holds a RelativeLayout root with a title, a content row and an action text. It has only a
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class TitleActionBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView action;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView title;

    /**
     * title comes before content and action, the reverse of the field order.
     */
    public TitleActionBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
            @NonNull LinearLayout content, @NonNull AppCompatTextView action) {
        this.rootView = rootView;
        this.action = action;
        this.content = content;
        this.title = title;
    }
}
