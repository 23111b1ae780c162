/*
 * Inflates recommend_item_txl and exposes its RelativeLayout root and its txl_text view. It has
 * the same shape as the reco and upload item bindings, built from its own layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

public final class RecommendItemTxlBinding {
    public final RelativeLayout root;

    public final TextView textView;

    public RecommendItemTxlBinding(RelativeLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static RecommendItemTxlBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.recommend_item_txl, null, false);
        TextView textView = (TextView)view.findViewById(R.id.txl_text);
        // A missing txl_text throws a NullPointerException whose message carries the id's resource
        // name, so the failure names the absent view rather than surfacing later as a null field.
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.txl_text);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            throw nullPointerException;
        }
        return new RecommendItemTxlBinding((RelativeLayout)view, textView);
    }
}
