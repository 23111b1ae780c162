package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View references for one card row whose root is a LinearLayout, with a separate RelativeLayout as
 * container. The constructor stores each view without checks.
 */
public final class CardItemBinding {
   public final RelativeLayout container;
   public final ImageView leadIcon;
   public final LinearLayout root;
   public final TextView subtitleText;
   public final ImageView trailIcon;
   public final TextView titleText;

   public CardItemBinding(LinearLayout root, ImageView leadIcon, TextView titleText, ImageView trailIcon, TextView subtitleText, RelativeLayout container) {
      this.root = root;
      this.leadIcon = leadIcon;
      this.titleText = titleText;
      this.trailIcon = trailIcon;
      this.subtitleText = subtitleText;
      this.container = container;
   }
}
