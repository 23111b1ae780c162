package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

/**
 * View references for one card row whose root is a LinearLayout, with a separate RelativeLayout as
 * rootTop. The constructor stores each view without checks.
 */
public final class CardItemBinding {
   public final RelativeLayout rootTop;
   public final ImageView addFriendBack;
   public final LinearLayout root;
   public final TextView qqId;
   public final ImageView qqImage;
   public final TextView qqJoin;

   public CardItemBinding(LinearLayout root, ImageView addFriendBack, TextView qqJoin, ImageView qqImage, TextView qqId, RelativeLayout rootTop) {
      this.root = root;
      this.addFriendBack = addFriendBack;
      this.qqJoin = qqJoin;
      this.qqImage = qqImage;
      this.qqId = qqId;
      this.rootTop = rootTop;
   }

  /** Inflates card_item. */
  public static CardItemBinding inflate(LayoutInflater inflater) {
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.card_item, null, false);
    return new CardItemBinding(root, root.findViewById(R.id.add_friend_back), root.findViewById(R.id.qq_join), root.findViewById(R.id.qq_image), root.findViewById(R.id.qq_id), root.findViewById(R.id.root_top));
  }
}
