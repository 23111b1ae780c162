/*
 * Binds an existing layout whose RelativeLayout root holds a RecyclerView with id list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

public final class RecyclerListBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView list;

    public RecyclerListBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Binds fragment_single_relation, whose root holds the grid. */
    @NonNull
    public static RecyclerListBinding bind(@NonNull View view) {
        // bind does not inflate, so the view passed in must already exist. The root cast throws a
        // ClassCastException for any other root type, and list is taken as found by id.
        return new RecyclerListBinding((RelativeLayout) view, view.findViewById(R.id.list));
    }
}
