/*
 * Inflates recommend_item_reco and holds its RelativeLayout root and the one text view with id
 * txl_text. It throws if that text view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

public final class RecommendItemRecoBinding {
    public final RelativeLayout root;

    public final TextView textView;

    public RecommendItemRecoBinding(RelativeLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static RecommendItemRecoBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.recommend_item_reco, null, false);
        // The Txl and TxlUpload item bindings use the same txl_text id. findViewById searches only
        // this inflated tree, so sharing the id across layouts does not mix them up.
        TextView textView = (TextView)view.findViewById(R.id.txl_text);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.txl_text);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            throw nullPointerException;
        }
        return new RecommendItemRecoBinding((RelativeLayout)view, textView);
    }
}
