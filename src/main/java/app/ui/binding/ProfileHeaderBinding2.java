/*
 * Inflates activity_upload and holds its LinearLayout root, an avatar image, an ImageFlipperView,
 * a header RelativeLayout, a badge frame, a name text and five LinearLayout rows. inflate does
 * every lookup once and hands the results to the constructor, whose parameter names do not match
 * the fields they fill.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.biz.pop.R;
import com.talvetra.biz.pop.profile.weight.ImageFlipperView;

public final class ProfileHeaderBinding2 {
    public final ImageView avatarImage;

    public final RelativeLayout headerLayout;

    public final FrameLayout badgeFrame;

    public final LinearLayout root;

    public final LinearLayout bottomRow;

    public final LinearLayout firstRow;

    public final LinearLayout footerRow;

    public final TextView nameText;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final ImageFlipperView flipperView;

    /**
     * Mapping is by position: fullSwitchContainer fills badgeFrame, videoLayout fills
     * headerLayout, leftLayout fills bottomRow and rightLayout fills footerRow. The five
     * LinearLayout parameters share a type, so their order alone decides which field each one
     * lands in.
     */
    public ProfileHeaderBinding2(LinearLayout root, ImageView avatarImage, ImageFlipperView flipperView, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, FrameLayout fullSwitchContainer, RelativeLayout videoLayout, TextView nameText, LinearLayout leftLayout, LinearLayout rightLayout) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.flipperView = flipperView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.badgeFrame = fullSwitchContainer;
        this.headerLayout = videoLayout;
        this.nameText = nameText;
        this.bottomRow = leftLayout;
        this.footerRow = rightLayout;
    }

    public static ProfileHeaderBinding2 inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_upload, null, false);
        // The ids follow the constructor's order, ending with badge_frame, header_layout,
        // name_text, bottom_row and footer_row. An id missing from the layout passes null instead
        // of throwing.
        return new ProfileHeaderBinding2(root, root.findViewById(R.id.avatar_image), root.findViewById(R.id.flipper_view),
                root.findViewById(R.id.first_row), root.findViewById(R.id.second_row), root.findViewById(R.id.third_row),
                root.findViewById(R.id.badge_frame), root.findViewById(R.id.header_layout), root.findViewById(R.id.name_text),
                root.findViewById(R.id.bottom_row), root.findViewById(R.id.footer_row));
    }
}
