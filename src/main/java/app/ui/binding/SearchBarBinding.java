/*
 * Holds a FrameLayout root with two EditText inputs, a hint text, a RecyclerView, left and right
 * AppCompatTextView buttons, a RelativeLayout toolbar and a title text. Only the constructor fills
 * it.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchBarBinding {
    public final AppCompatTextView leftButton;

    public final TextView hintText;

    public final FrameLayout root;

    public final RecyclerView recyclerView;

    public final EditText replyInput;

    public final AppCompatTextView rightButton;

    public final EditText searchInput;

    public final RelativeLayout toolbar;

    public final AppCompatTextView titleText;

    /**
     * searchInput and replyInput are both EditText, and leftButton, rightButton and titleText are
     * all AppCompatTextView. Within each group, the constructor's order alone decides which field
     * gets which view.
     */
    public SearchBarBinding(FrameLayout root, EditText searchInput, TextView hintText, RecyclerView recyclerView, EditText replyInput, AppCompatTextView leftButton, AppCompatTextView rightButton, RelativeLayout toolbar, AppCompatTextView titleText) {
        this.root = root;
        this.searchInput = searchInput;
        this.hintText = hintText;
        this.recyclerView = recyclerView;
        this.replyInput = replyInput;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
