package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dd.base.weight.CircleImageView;
import com.talvetra.biz.pop.notification.widget.AutoCountDownPassTextView;
import com.dd.base.weight.RoundedImageView;

/**
 * Holds direct references to the card's views so callers skip repeated lookups. Every field is
 * final and set once in the constructor. Nothing here checks for null, so a null argument stays
 * null in its field.
 */
public final class NotificationCardBinding {
    public final RelativeLayout rootView;

    public final LinearLayout footerLayout;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final ImageView iconClose;

    public final AppCompatTextView titleText;

    public final AutoCountDownPassTextView countdownText;

    public final CircleImageView avatarImage;

    public final TextView nameText;

    public final RoundedImageView coverImage;

    public final TextView timeText;

    public final TextView descText;

    public final RoundedImageView thumbImage;

    public final RelativeLayout topLayout;

    public final RelativeLayout bottomLayout;

    public final TextView actionText;

    public final ImageView badgeImage;

    public final TextView countText;

    public final RelativeLayout contentLayout;

    public final LinearLayout buttonLayout;

    /**
     * Arguments are stored in the order given. Several share a type: four ImageViews, five
     * TextViews and four RelativeLayouts. Swapped arguments within a group compile but bind the
     * wrong view.
     */
    public NotificationCardBinding(RelativeLayout rootView, LinearLayout footerLayout, ImageView iconLeft,
            ImageView iconRight, ImageView iconClose, AppCompatTextView titleText,
            AutoCountDownPassTextView countdownText, CircleImageView avatarImage, TextView nameText,
            RoundedImageView coverImage, TextView timeText, TextView descText,
            RoundedImageView thumbImage, RelativeLayout topLayout, RelativeLayout bottomLayout,
            TextView actionText, ImageView badgeImage, TextView countText,
            RelativeLayout contentLayout, LinearLayout buttonLayout) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconClose = iconClose;
        this.titleText = titleText;
        this.countdownText = countdownText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.coverImage = coverImage;
        this.timeText = timeText;
        this.descText = descText;
        this.thumbImage = thumbImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.actionText = actionText;
        this.badgeImage = badgeImage;
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
    }

}
