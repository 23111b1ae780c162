/*
 * Binds an existing view tree: looks up one required text view under the given root and fails at
 * once if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class MessageBinding {
  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final LinearLayout root;

  public MessageBinding(@NonNull LinearLayout root, @NonNull TextView tvMessage,
      @NonNull LinearLayout llAction) {
    this.root = root;
    this.tvMessage = tvMessage;
    this.llAction = llAction;
  }

  /**
   * Binds no_friend_empty (the no_friend layout): its text is no_permission_invite, and the root
   * is both root and llAction.
   */
  @NonNull
  public static MessageBinding bind(@NonNull View root) {
    TextView tvMessage = (TextView) root.findViewById(R.id.no_permission_invite);
    if (tvMessage == null) {
      // getResourceName yields a package:type/entry name, so the message names the absent view
      // instead of a raw integer.
      String missingId = root.getResources().getResourceName(R.id.no_permission_invite);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout throws ClassCastException here, after the text view check
    // has passed.
    return new MessageBinding((LinearLayout) root, tvMessage, (LinearLayout) root);
  }

}
