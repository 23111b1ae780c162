package app.ui.binding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding for one selectable option: a CheckBox plus four text labels in a LinearLayout, all under
 * a FrameLayout root. Views are stored as passed, with no checks.
 */
public final class OptionItemBinding {
   public final CheckBox checkBox;
   public final LinearLayout container;
   public final AppCompatTextView label1;
   public final AppCompatTextView label2;
   public final AppCompatTextView label3;
   public final AppCompatTextView label4;
   public final FrameLayout root;

   public OptionItemBinding(FrameLayout root, CheckBox checkBox, LinearLayout container, AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3, AppCompatTextView label4) {
      this.root = root;
      this.checkBox = checkBox;
      this.container = container;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.label4 = label4;
   }
}
