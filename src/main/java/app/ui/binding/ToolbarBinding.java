/*
 * Binds five required views under an already inflated LinearLayout root and fails fast if any is
 * absent. bind looks them up in a fixed order inside a labeled block, recording each id before its
 * lookup. A break therefore leaves the absent view's id ready to be turned into its resource name
 * for the exception. Only when all five exist is the root cast and the binding built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

public final class ToolbarBinding {
    public final LinearLayout rootView;

    public final FrameLayout frameLeft;

    public final FrameLayout frameRight;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public ToolbarBinding(LinearLayout rootView, FrameLayout frameLeft,
            FrameLayout frameRight, AppCompatImageView iconOne, AppCompatImageView iconTwo,
            AppCompatImageView iconThree) {
        this.rootView = rootView;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
    }

    /**
     * The login's avatar step: frameLeft the top bar, frameRight the avatar frame, iconOne back, iconTwo the avatar,
     * iconThree next.
     */
    public static ToolbarBinding bind(View root) {
        // id is assigned before every break, which is what lets Java accept its use after the
        // labeled block.
        int id;
        missingId: {
            id = R.id.fl_align_top;
            FrameLayout frameLeft = (FrameLayout) root.findViewById(id);
            if (frameLeft == null) {
                break missingId;
            }
            id = R.id.fl_avatar;
            FrameLayout frameRight = (FrameLayout) root.findViewById(id);
            if (frameRight == null) {
                break missingId;
            }
            id = R.id.iv_page_back;
            AppCompatImageView iconOne = (AppCompatImageView) root.findViewById(id);
            if (iconOne == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            AppCompatImageView iconTwo = (AppCompatImageView) root.findViewById(id);
            if (iconTwo == null) {
                break missingId;
            }
            id = R.id.tv_next;
            // The view under tv_next is cast to AppCompatImageView, so it must be that class or a
            // subclass. Otherwise the failure is a ClassCastException rather than the absent-view
            // NullPointerException.
            AppCompatImageView iconThree = (AppCompatImageView) root.findViewById(id);
            if (iconThree == null) {
                break missingId;
            }
            return new ToolbarBinding((LinearLayout) root, frameLeft, frameRight, iconOne, iconTwo, iconThree);
        }
        // Only the first absent view is reported. For example, without fl_avatar the message ends
        // in "id/fl_avatar" and the last three ids are never looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
