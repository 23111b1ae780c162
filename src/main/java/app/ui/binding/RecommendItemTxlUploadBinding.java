/*
 * Inflates recommend_item_txl_upload and exposes its RelativeLayout root and its txl_text view,
 * and fails at once when the text view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

public final class RecommendItemTxlUploadBinding {
    public final RelativeLayout root;

    public final TextView textView;

    public RecommendItemTxlUploadBinding(RelativeLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static RecommendItemTxlUploadBinding inflate(LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the root comes back detached and
        // without layout params from a container. The caller must attach it.
        View view = inflater.inflate(R.layout.recommend_item_txl_upload, null, false);
        TextView textView = (TextView)view.findViewById(R.id.txl_text);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.txl_text);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            throw nullPointerException;
        }
        // The cast needs the layout's root to be a RelativeLayout. Any other root type throws
        // ClassCastException, even after the text lookup has passed.
        return new RecommendItemTxlUploadBinding((RelativeLayout)view, textView);
    }
}
