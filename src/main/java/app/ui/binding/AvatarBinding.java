/*
 * Builds the view references for one inflated screen and refuses to return a half-filled binding.
 * inflate looks up each required child in a fixed order and stops at the first missing one,
 * throwing a NullPointerException that names that view's resource. The layout is inflated with no
 * parent and not attached, so the caller must add root to a container. A root that isn't a
 * FrameLayout, or a child of another type, fails with ClassCastException instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

public final class AvatarBinding {
   public final AppCompatImageView badge;
   public final FrameLayout frame;
   public final AppCompatEditText input;
   public final AppCompatImageView icon;
   public final FrameLayout root;

   public AvatarBinding(FrameLayout root, AppCompatEditText input, AppCompatImageView icon, FrameLayout frame, AppCompatImageView badge) {
      this.root = root;
      this.input = input;
      this.icon = icon;
      this.frame = frame;
      this.badge = badge;
   }

   /**
    * The login's nickname step: input is the nickname, icon goes back, frame is the top bar, badge is next.
    */
   public static AvatarBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.fragment_login_nickname, null, false);
      int id;
      // id always holds the lookup in progress, so a break out of this labeled block leaves the
      // missing view's id for the error message below.
      missingId: {
         id = R.id.et_nickname;
         AppCompatEditText input = (AppCompatEditText) root.findViewById(id);
         if (input == null) {
            break missingId;
         }
         id = R.id.iv_page_back;
         AppCompatImageView icon = (AppCompatImageView) root.findViewById(id);
         if (icon == null) {
            break missingId;
         }
         id = R.id.ll_align_top;
         FrameLayout frame = (FrameLayout) root.findViewById(id);
         if (frame == null) {
            break missingId;
         }
         id = R.id.tv_next;
         AppCompatImageView badge = (AppCompatImageView) root.findViewById(id);
         if (badge == null) {
            break missingId;
         }
         // Only reached when all four lookups found a view, so no field of the result is null.
         return new AvatarBinding((FrameLayout) root, input, icon, frame, badge);
      }
      // getResourceName gives the full package:type/entry name, which makes the message point at
      // the exact view in the layout.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
