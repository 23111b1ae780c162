/*
 * Binding for dialog_login_policy. inflate creates the layout and checks that its three text views
 * exist before wrapping them with the root. A missing view fails at once, with its resource name,
 * rather than later when it is used.
 */
package com.app.client.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class DialogLoginPolicyBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public DialogLoginPolicyBinding(@NonNull LinearLayout root, @NonNull TextView tvInfo, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.root = root;
    this.tvInfo = tvInfo;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogLoginPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_login_policy, null, false);
    int id;
    // Each lookup sets id first, so breaking out of this labelled block leaves id holding the view
    // that was not found, and the throw below can name it.
    missingId: {
      id = R.id.tv_info;
      TextView tvInfo = (TextView) root.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) root.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) root.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }
      // This line runs only when all three views were found. The root is cast to LinearLayout, so
      // any other root type throws ClassCastException.
      return new DialogLoginPolicyBinding((LinearLayout) root, tvInfo, tvCancel, tvConfirm);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
