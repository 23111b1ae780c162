/*
 * Inflates dialog_invite_friend and keeps its FrameLayout root, a main text, a PAGView and a
 * secondary text; getRoot hands back the root.
 */
package app.ui.binding;

import com.talvetra.biz.pop.R;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import org.libpag.PAGView;

public final class PagOverlayBinding2 {
    public final FrameLayout rootView;

    public final TextView textView;

    public final PAGView pagView;

    public final AppCompatTextView subText;

    public PagOverlayBinding2(FrameLayout rootView, TextView textView,
            PAGView pagView, AppCompatTextView subText) {
        this.rootView = rootView;
        this.textView = textView;
        this.pagView = pagView;
        this.subText = subText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PagOverlayBinding2 inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.dialog_invite_friend, null, false);
        // tv_invite fills textView and tv_sub fills subText. None of the three lookups is
        // null-checked, so an absent id leaves that field null.
        return new PagOverlayBinding2(root, root.findViewById(R.id.tv_invite), root.findViewById(R.id.pag_view), root.findViewById(R.id.tv_sub));
    }
}
