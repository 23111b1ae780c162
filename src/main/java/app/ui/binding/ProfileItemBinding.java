/*
 * Collects the views of the inflated search screen into final fields. The constructor stores the
 * container under two names, so container and rootTop are always the same object. inflate does no
 * null checks: a view absent from the layout leaves its field null, and a view of the wrong type
 * fails with ClassCastException when it is assigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

public final class ProfileItemBinding {
   public final ImageView avatar;
   public final ImageView badge;
   public final EditText input;
   public final RelativeLayout container;
   public final LinearLayout root;
   public final FrameLayout frame;
   public final TextView label;
   /** The name SearchActivity reads for the search bar (container). */
   public final RelativeLayout rootTop;

   /**
    * The parameter order differs from the field order, and inflate relies on it: avatar, badge,
    * input, frame, container, then label.
    */
   public ProfileItemBinding(LinearLayout root, ImageView avatar, ImageView badge, EditText input, FrameLayout frame, RelativeLayout container, TextView label) {
      this.root = root;
      this.avatar = avatar;
      this.badge = badge;
      this.input = input;
      this.frame = frame;
      this.container = container;
      this.label = label;
      // An alias, not a second view, so changes made through either field affect the same layout.
      this.rootTop = container;
   }

   /** Inflates activity_search: label closes, avatar cancels, badge scans, frame holds the results. */
   public static ProfileItemBinding inflate(LayoutInflater inflater) {
      LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_search, null, false);
      return new ProfileItemBinding(root, root.findViewById(R.id.iv_cancel), root.findViewById(R.id.iv_scan),
              root.findViewById(R.id.et_search), root.findViewById(R.id.discover_friend_search_result),
              root.findViewById(R.id.rl_search), root.findViewById(R.id.tv_close));
   }
}
