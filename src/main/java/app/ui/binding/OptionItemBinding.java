/*
 * Holds the views of one inflated screen, with a checkbox, a container and up to four text labels.
 * inflate checks five required children in order (checkbox, container, then three labels) and
 * throws a NullPointerException naming the first one that is missing. The constructor stores
 * whatever it is given without checks. This keeps it usable for other callers, but inflate always
 * leaves label4 null, so code using this binding must not assume a fourth label.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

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

   /**
    * The login's one-tap step: label1 the masked number, label2 the switch to code login, label3 the login button,
    * checkBox the agreement; it has no fourth label.
    */
   public static OptionItemBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.fragment_login_only_phone, null, false);
      int id;
      // The shared id variable is what lets a single throw below report whichever lookup failed,
      // because each break leaves id on the view that came back null.
      missingId: {
         id = R.id.cb_check;
         CheckBox checkBox = (CheckBox) root.findViewById(id);
         if (checkBox == null) {
            break missingId;
         }
         id = R.id.ll_align_top;
         LinearLayout container = (LinearLayout) root.findViewById(id);
         if (container == null) {
            break missingId;
         }
         id = R.id.tv_phone;
         AppCompatTextView label1 = (AppCompatTextView) root.findViewById(id);
         if (label1 == null) {
            break missingId;
         }
         id = R.id.tv_login_phone_code;
         AppCompatTextView label2 = (AppCompatTextView) root.findViewById(id);
         if (label2 == null) {
            break missingId;
         }
         id = R.id.tv_next;
         AppCompatTextView label3 = (AppCompatTextView) root.findViewById(id);
         if (label3 == null) {
            break missingId;
         }
         // label4 is passed as null on purpose, since this layout is inflated without a fourth
         // label; the root cast fails with ClassCastException if the layout's top view is not a
         // FrameLayout.
         return new OptionItemBinding((FrameLayout) root, checkBox, container, label1, label2, label3, null);
      }
      // Runs only after a break, that is, when one required view is absent; the id is turned into
      // its resource name for the message.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
