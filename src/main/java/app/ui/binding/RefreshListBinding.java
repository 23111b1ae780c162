/*
 * Holds the views of a LinearLayout-rooted screen: an image, a RecyclerView, a SmartRefreshLayout,
 * and an empty-state RelativeLayout with its text. Only the constructor fills it.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding {
    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final LinearLayout root;

    public final RelativeLayout emptyView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView emptyText;

    /**
     * The last parameter, textView, is stored as emptyText. All six parameter types differ, so a
     * misplaced argument of a declared type fails to compile.
     */
    public RefreshListBinding(LinearLayout root, ImageView imageView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout emptyView, TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.emptyText = textView;
    }
}
