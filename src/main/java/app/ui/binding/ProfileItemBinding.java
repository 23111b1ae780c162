package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View references for a profile row rooted in a LinearLayout, where input is a plain EditText.
 * Every field is final and set once by the constructor, which stores what it is given.
 */
public final class ProfileItemBinding {
   public final ImageView avatar;
   public final ImageView badge;
   public final EditText input;
   public final RelativeLayout container;
   public final LinearLayout root;
   public final FrameLayout frame;
   public final TextView label;

   public ProfileItemBinding(LinearLayout root, ImageView avatar, ImageView badge, EditText input, FrameLayout frame, RelativeLayout container, TextView label) {
      this.root = root;
      this.avatar = avatar;
      this.badge = badge;
      this.input = input;
      this.frame = frame;
      this.container = container;
      this.label = label;
   }
}
