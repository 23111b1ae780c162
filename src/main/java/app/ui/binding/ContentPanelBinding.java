/*
 * Binds a view tree that is already inflated and whose root is a RelativeLayout. It holds a
 * fragment container frame, a close icon, two LinearLayouts, two PAGView animations, a
 * RecyclerView and three texts. Nothing is inflated here: the caller owns inflation and passes the
 * root to bind, which does all eleven lookups once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import org.libpag.PAGView;

import com.talvetra.biz.pop.R;

public final class ContentPanelBinding {
    public final AppCompatTextView tvUseNormalAlbum;

    public final FrameLayout container;

    public final PAGView vNoPermission;

    public final AppCompatImageView ivPageClose;

    public final LinearLayout llNoPermission;

    public final LinearLayout llPagEmpty;

    public final RelativeLayout root;

    public final RecyclerView rvPeopleAlbum;

    public final PAGView vPagEmpty;

    public final AppCompatTextView tvSearchInfo;

    public final AppCompatTextView tvCloseJustice;

    /**
     * Of the eleven parameters, the two LinearLayouts share a type, as do the three texts and the
     * two PAGViews. Swapping two of the same type still compiles and silently fills the wrong
     * fields, so bind must pass them in exactly this order.
     */
    public ContentPanelBinding(RelativeLayout root, FrameLayout container, AppCompatImageView ivPageClose, LinearLayout llNoPermission, LinearLayout llPagEmpty, RecyclerView rvPeopleAlbum, AppCompatTextView tvCloseJustice, AppCompatTextView tvSearchInfo, AppCompatTextView tvUseNormalAlbum, PAGView vNoPermission, PAGView vPagEmpty) {
        this.root = root;
        this.container = container;
        this.ivPageClose = ivPageClose;
        this.llNoPermission = llNoPermission;
        this.llPagEmpty = llPagEmpty;
        this.rvPeopleAlbum = rvPeopleAlbum;
        this.tvCloseJustice = tvCloseJustice;
        this.tvSearchInfo = tvSearchInfo;
        this.tvUseNormalAlbum = tvUseNormalAlbum;
        this.vNoPermission = vNoPermission;
        this.vPagEmpty = vPagEmpty;
    }

    /**
     * Looks the views up under the fragment layout's root.
     */
    public static ContentPanelBinding bind(View v) {
        // The root is cast to RelativeLayout, so a view of another type throws ClassCastException.
        // An id that is not found leaves its field null rather than failing here.
        return new ContentPanelBinding((RelativeLayout) v, v.findViewById(R.id.fl_fragment_container),
                v.findViewById(R.id.iv_page_close), v.findViewById(R.id.ll_no_permission),
                v.findViewById(R.id.ll_pag_empty), v.findViewById(R.id.rv_people_album),
                v.findViewById(R.id.tv_close_justice), v.findViewById(R.id.tv_search_info),
                v.findViewById(R.id.tv_use_normal_album), v.findViewById(R.id.v_no_permission),
                v.findViewById(R.id.v_pag_empty));
    }
}
