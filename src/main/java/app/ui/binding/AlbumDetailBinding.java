/*
 * Gathers sixteen view references for one screen into final fields, filled either by the
 * positional constructor or by bind, which looks them up under an already inflated root. No
 * reference is checked: each field holds whatever was passed, null included, and the object never
 * changes after construction. The mapping from layout ids to fields lives entirely in bind's
 * single call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

import org.libpag.PAGView;

public final class AlbumDetailBinding {
    public final FrameLayout rootView;

    public final ImageView imageView;

    public final RelativeLayout topLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final AppCompatImageView iconView;

    public final RelativeLayout headerLayout;

    public final PAGView pagView;

    public final LinearLayout contentLayout;

    public final TextView footerText;

    public final RelativeLayout bottomLayout;

    public final TextView countText;

    public final AppCompatTextView actionOne;

    public final AppCompatTextView actionTwo;

    public final AppCompatTextView actionThree;

    public final RecyclerView recyclerView;

    /**
     * Parameters are positional and several share a type: three AppCompatTextView actions, three
     * RelativeLayouts and four TextViews. A swapped argument therefore still compiles but puts a
     * view in the wrong field.
     */
    public AlbumDetailBinding(FrameLayout rootView, ImageView imageView,
            RelativeLayout topLayout, TextView titleText, TextView subtitleText,
            AppCompatImageView iconView, RelativeLayout headerLayout, PAGView pagView,
            LinearLayout contentLayout, TextView footerText, RelativeLayout bottomLayout,
            TextView countText, AppCompatTextView actionOne, AppCompatTextView actionTwo,
            AppCompatTextView actionThree, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.pagView = pagView;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.recyclerView = recyclerView;
    }

    /** Binds works_fragment: the views it has no counterpart for stay null. */
    public static AlbumDetailBinding bind(View root) {
        // root is cast to FrameLayout, so a root of another class throws ClassCastException. No
        // lookup is null-checked, so an absent id also yields null without any error. Six fields
        // are always null here: imageView, subtitleText, iconView, countText, actionTwo and
        // actionThree. Ids and fields differ in name: p_guide_layout fills headerLayout,
        // privacy_layout fills contentLayout and req_add_friend fills footerText.
        return new AlbumDetailBinding((FrameLayout) root, null, root.findViewById(R.id.top_layout),
                root.findViewById(R.id.guide_title), null, null, root.findViewById(R.id.p_guide_layout),
                root.findViewById(R.id.pag_view), root.findViewById(R.id.privacy_layout),
                root.findViewById(R.id.req_add_friend), root.findViewById(R.id.bottom_layout), null,
                root.findViewById(R.id.action_one), null, null, root.findViewById(R.id.works_recyclerView));
    }
}
