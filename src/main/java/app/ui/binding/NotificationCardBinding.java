/*
 * Binds one interactive-notification row: the RelativeLayout root plus nineteen child views. These
 * cover the sender, the message, accept and refuse controls, already-accepted and already-refused
 * states, an auto-pass time view and a button layout. bind looks every child up once under the
 * given root and hands the results to the positional constructor. The resulting object never
 * changes, and no reference in it is checked for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dd.base.weight.CircleImageView;
import com.talvetra.biz.pop.notification.widget.AutoCountDownPassTextView;
import com.dd.base.weight.RoundedImageView;
import com.talvetra.biz.pop.R;

public final class NotificationCardBinding {
    public final RelativeLayout root;

    public final LinearLayout llNotificationInfo;

    /**
     * camerTie is a plain ImageView, like the accept, refuse and already-accept icons, so all four
     * fit any ImageView argument slot.
     */
    public final ImageView camerTie;

    public final ImageView interactiveNotificationAccept;

    public final ImageView interactiveNotificationRefuse;

    /**
     * This AppCompatTextView is bound to interactive_notification_message. It is a separate view
     * from interactiveNotificationMessage1, a plain TextView bound to
     * interactive_notification_message1.
     */
    public final AppCompatTextView interactiveNotificationMessage;

    public final AutoCountDownPassTextView interactiveNotificationAutoPassTime;

    /**
     * The avatar must be a CircleImageView and the two images RoundedImageViews, or bind's
     * inferred cast throws ClassCastException.
     */
    public final CircleImageView interactiveNotificationAvatar;

    public final TextView interactiveNotificationName;

    public final RoundedImageView interactiveNotificationFeedImage;

    public final TextView interactiveNotificationTime;

    public final TextView interactiveNotificationMessage1;

    public final RoundedImageView interactiveNotificationMessageImage;

    public final RelativeLayout interactiveNotificationMessageImageLayout;

    /**
     * The already-refused state is a RelativeLayout while the already-accepted state is an
     * ImageView, so the two are handled through different view types.
     */
    public final RelativeLayout interactiveNotificationAlreadyRefuse;

    public final TextView interactiveNotificationCommentReply;

    public final ImageView interactiveNotificationAlreadyAccept;

    public final TextView interactiveNotificationAutoPassStatusText;

    /**
     * bind always supplies null here, so code reading contentLayout from a bound row must
     * null-check it first.
     */
    public final RelativeLayout contentLayout;

    public final LinearLayout buttonLayout;

    /**
     * There are twenty positional parameters, many of the same type: four ImageView, five
     * TextView, two RoundedImageView, two LinearLayout and three RelativeLayout besides the root.
     * A swapped argument compiles but wires the wrong view, so argument order must match field
     * order.
     */
    public NotificationCardBinding(RelativeLayout root, LinearLayout llNotificationInfo, ImageView camerTie,
            ImageView interactiveNotificationAccept, ImageView interactiveNotificationRefuse, AppCompatTextView interactiveNotificationMessage,
            AutoCountDownPassTextView interactiveNotificationAutoPassTime, CircleImageView interactiveNotificationAvatar, TextView interactiveNotificationName,
            RoundedImageView interactiveNotificationFeedImage, TextView interactiveNotificationTime, TextView interactiveNotificationMessage1,
            RoundedImageView interactiveNotificationMessageImage, RelativeLayout interactiveNotificationMessageImageLayout, RelativeLayout interactiveNotificationAlreadyRefuse,
            TextView interactiveNotificationCommentReply, ImageView interactiveNotificationAlreadyAccept, TextView interactiveNotificationAutoPassStatusText,
            RelativeLayout contentLayout, LinearLayout buttonLayout) {
        this.root = root;
        this.llNotificationInfo = llNotificationInfo;
        this.camerTie = camerTie;
        this.interactiveNotificationAccept = interactiveNotificationAccept;
        this.interactiveNotificationRefuse = interactiveNotificationRefuse;
        this.interactiveNotificationMessage = interactiveNotificationMessage;
        this.interactiveNotificationAutoPassTime = interactiveNotificationAutoPassTime;
        this.interactiveNotificationAvatar = interactiveNotificationAvatar;
        this.interactiveNotificationName = interactiveNotificationName;
        this.interactiveNotificationFeedImage = interactiveNotificationFeedImage;
        this.interactiveNotificationTime = interactiveNotificationTime;
        this.interactiveNotificationMessage1 = interactiveNotificationMessage1;
        this.interactiveNotificationMessageImage = interactiveNotificationMessageImage;
        this.interactiveNotificationMessageImageLayout = interactiveNotificationMessageImageLayout;
        this.interactiveNotificationAlreadyRefuse = interactiveNotificationAlreadyRefuse;
        this.interactiveNotificationCommentReply = interactiveNotificationCommentReply;
        this.interactiveNotificationAlreadyAccept = interactiveNotificationAlreadyAccept;
        this.interactiveNotificationAutoPassStatusText = interactiveNotificationAutoPassStatusText;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
    }

    /** Binds a row inflated from interactive_notification_message_item_new_layout, which has no content layout of its own (null). */
    public static NotificationCardBinding bind(View view) {
        // Each findViewById result is cast to its parameter's type through generic inference. A
        // layout view of a different class therefore throws ClassCastException here, while an
        // absent id yields null without any error. The arguments follow the constructor order one
        // to one, with null in the contentLayout slot.
        return new NotificationCardBinding((RelativeLayout) view, view.findViewById(R.id.ll_notification_info),
                view.findViewById(R.id.camer_tie), view.findViewById(R.id.interactive_notification_accept),
                view.findViewById(R.id.interactive_notification_refuse), view.findViewById(R.id.interactive_notification_message),
                view.findViewById(R.id.interactive_notification_auto_pass_time), view.findViewById(R.id.interactive_notification_avatar),
                view.findViewById(R.id.interactive_notification_name), view.findViewById(R.id.interactive_notification_feed_image),
                view.findViewById(R.id.interactive_notification_time), view.findViewById(R.id.interactive_notification_message1),
                view.findViewById(R.id.interactive_notification_message_image),
                view.findViewById(R.id.interactive_notification_message_image_layout),
                view.findViewById(R.id.interactive_notification_already_refuse),
                view.findViewById(R.id.interactive_notification_comment_reply),
                view.findViewById(R.id.interactive_notification_already_accept),
                view.findViewById(R.id.interactive_notification_auto_pass_status_text), null,
                view.findViewById(R.id.button_layout));
    }
}
