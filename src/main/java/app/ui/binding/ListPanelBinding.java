/*
 * Holds a FrameLayout root with a search input, a clear icon and a search icon, an empty-state
 * container, a RecyclerView and a cancel text. Only the constructor fills it. clearButton and
 * searchIcon are both AppCompatImageView, so the caller must pass them in that order.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {
    public final FrameLayout root;

    public final AppCompatImageView clearButton;

    public final LinearLayout emptyContainer;

    public final RecyclerView list;

    public final AppCompatEditText searchInput;

    public final AppCompatImageView searchIcon;

    public final AppCompatTextView cancelText;

    public ListPanelBinding(FrameLayout root, AppCompatEditText searchInput, AppCompatImageView clearButton, AppCompatImageView searchIcon, LinearLayout emptyContainer, RecyclerView list, AppCompatTextView cancelText) {
        this.root = root;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.emptyContainer = emptyContainer;
        this.list = list;
        this.cancelText = cancelText;
    }
}
