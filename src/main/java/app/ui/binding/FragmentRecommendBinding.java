/*
 * Inflates the recommend screen, whose root holds a recycler list, an empty-state text, a tips
 * row, a PAGView, a description EditText, a plain marker view and a bottom upload area with title,
 * text, progress bar and horizontal scroll. inflate looks up all thirteen child views in the same
 * order the constructor takes them, updating i before each lookup. It either returns the filled
 * binding or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

import org.libpag.PAGView;

public final class FragmentRecommendBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final HorizontalScrollView bottomScroll;

    /**
     * This field is bound from the id discover_friend_contact_recycler_view, not from an id named
     * after the field.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as plain View, so callers can use only View methods on it without a cast.
     */
    @NonNull
    public final View mark;

    @NonNull
    public final PAGView pagView;

    @NonNull
    public final EditText picdesc;

    @NonNull
    public final LinearLayout tips;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final LinearLayout uploadBottom;

    @NonNull
    public final TextView uploadBottomText;

    @NonNull
    public final ProgressBar uploadBottomTextProgress;

    @NonNull
    public final RelativeLayout uploadBottomTextRoot;

    @NonNull
    public final TextView uploadBottomTitle;

    @NonNull
    public final TextView emptyTips;

    /**
     * Fourteen parameters, several of the same type: four TextViews, two LinearLayouts and two
     * RelativeLayouts. Swapped arguments of equal type compile, so each argument must stay in the
     * position of the field it is stored in.
     */
    public FragmentRecommendBinding(@NonNull RelativeLayout rootView,
            @NonNull HorizontalScrollView bottomScroll,
            @NonNull RecyclerView recyclerView, @NonNull View mark,
            @NonNull PAGView pagView, @NonNull EditText picdesc, @NonNull LinearLayout tips,
            @NonNull TextView tipsText, @NonNull LinearLayout uploadBottom,
            @NonNull TextView uploadBottomText, @NonNull ProgressBar uploadBottomTextProgress,
            @NonNull RelativeLayout uploadBottomTextRoot, @NonNull TextView uploadBottomTitle,
            @NonNull TextView emptyTips) {
        this.rootView = rootView;
        this.bottomScroll = bottomScroll;
        this.recyclerView = recyclerView;
        this.mark = mark;
        this.pagView = pagView;
        this.picdesc = picdesc;
        this.tips = tips;
        this.tipsText = tipsText;
        this.uploadBottom = uploadBottom;
        this.uploadBottomText = uploadBottomText;
        this.uploadBottomTextProgress = uploadBottomTextProgress;
        this.uploadBottomTextRoot = uploadBottomTextRoot;
        this.uploadBottomTitle = uploadBottomTitle;
        this.emptyTips = emptyTips;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach getRoot() or hand it
        // back as the content view.
        View view = inflater.inflate(R.layout.fragment_recommend, null, false);
        // i records the id under test. Each break leaves i at the failing id, so the message
        // points to exactly one view even when several are absent.
        int i = R.id.bottom_scroll;
        missingId: {

        HorizontalScrollView bottomScroll = view.findViewById(R.id.bottom_scroll);
        if (bottomScroll == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_recycler_view;

        RecyclerView recyclerView = view.findViewById(R.id.discover_friend_contact_recycler_view);
        if (recyclerView == null) {
            break missingId;
        }

        i = R.id.mark;

        View mark = view.findViewById(R.id.mark);
        if (mark == null) {
            break missingId;
        }

        i = R.id.pag_view;

        PAGView pagView = view.findViewById(R.id.pag_view);
        if (pagView == null) {
            break missingId;
        }

        i = R.id.picdesc;

        EditText picdesc = view.findViewById(R.id.picdesc);
        if (picdesc == null) {
            break missingId;
        }

        i = R.id.tips;

        LinearLayout tips = view.findViewById(R.id.tips);
        if (tips == null) {
            break missingId;
        }

        i = R.id.tips_text;

        TextView tipsText = view.findViewById(R.id.tips_text);
        if (tipsText == null) {
            break missingId;
        }

        i = R.id.upload_bottom;

        LinearLayout uploadBottom = view.findViewById(R.id.upload_bottom);
        if (uploadBottom == null) {
            break missingId;
        }

        i = R.id.upload_bottom_text;

        TextView uploadBottomText = view.findViewById(R.id.upload_bottom_text);
        if (uploadBottomText == null) {
            break missingId;
        }

        i = R.id.upload_bottom_text_progress;

        ProgressBar uploadBottomTextProgress = view.findViewById(R.id.upload_bottom_text_progress);
        if (uploadBottomTextProgress == null) {
            break missingId;
        }

        i = R.id.upload_bottom_text_root;

        RelativeLayout uploadBottomTextRoot = view.findViewById(R.id.upload_bottom_text_root);
        if (uploadBottomTextRoot == null) {
            break missingId;
        }

        i = R.id.upload_bottom_title;

        TextView uploadBottomTitle = view.findViewById(R.id.upload_bottom_title);
        if (uploadBottomTitle == null) {
            break missingId;
        }

        // emptyTips is checked last, so a layout without empty_tips still runs all twelve earlier
        // lookups before the exception is thrown.
        i = R.id.empty_tips;

        TextView emptyTips = view.findViewById(R.id.empty_tips);
        if (emptyTips == null) {
            break missingId;
        }

        // The root is cast to RelativeLayout only now, after every child has been found. A
        // different root type throws a ClassCastException at this point.
        return new FragmentRecommendBinding((RelativeLayout)view, bottomScroll,
                recyclerView, mark, pagView, picdesc, tips, tipsText,
                uploadBottom, uploadBottomText, uploadBottomTextProgress, uploadBottomTextRoot,
                uploadBottomTitle, emptyTips);
        }
        // For example, if upload_bottom_text_progress returns null, i holds that id and the
        // message ends with "id/upload_bottom_text_progress".
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
