package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class FragmentLoginPhoneBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout llAlignTop;

  @NonNull
  public final ImageView ivPageBack;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivPhoneDelete;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final LinearLayout llAlignBottom;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvLoginOnlyPhone;

  public FragmentLoginPhoneBinding(@NonNull FrameLayout root, @NonNull LinearLayout llAlignTop,
      @NonNull ImageView ivPageBack, @NonNull EditText etPhone, @NonNull ImageView ivPhoneDelete,
      @NonNull CheckBox cbCheck, @NonNull LinearLayout llAlignBottom, @NonNull TextView tvNext,
      @NonNull TextView tvLoginOnlyPhone) {
    this.root = root;
    this.llAlignTop = llAlignTop;
    this.ivPageBack = ivPageBack;
    this.etPhone = etPhone;
    this.ivPhoneDelete = ivPhoneDelete;
    this.cbCheck = cbCheck;
    this.llAlignBottom = llAlignBottom;
    this.tvNext = tvNext;
    this.tvLoginOnlyPhone = tvLoginOnlyPhone;
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_login_phone, null, false);
    int id;
    missingId: {
      id = R.id.ll_align_top;
      LinearLayout llAlignTop = (LinearLayout) root.findViewById(id);
      if (llAlignTop == null) {
        break missingId;
      }
      id = R.id.iv_page_back;
      ImageView ivPageBack = (ImageView) root.findViewById(id);
      if (ivPageBack == null) {
        break missingId;
      }
      id = R.id.et_phone;
      EditText etPhone = (EditText) root.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }
      id = R.id.iv_phone_delete;
      ImageView ivPhoneDelete = (ImageView) root.findViewById(id);
      if (ivPhoneDelete == null) {
        break missingId;
      }
      id = R.id.cb_check;
      CheckBox cbCheck = (CheckBox) root.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }
      id = R.id.ll_align_bottom;
      LinearLayout llAlignBottom = (LinearLayout) root.findViewById(id);
      if (llAlignBottom == null) {
        break missingId;
      }
      id = R.id.tv_next;
      TextView tvNext = (TextView) root.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }
      id = R.id.tv_login_only_phone;
      TextView tvLoginOnlyPhone = (TextView) root.findViewById(id);
      if (tvLoginOnlyPhone == null) {
        break missingId;
      }
      return new FragmentLoginPhoneBinding((FrameLayout) root, llAlignTop, ivPageBack, etPhone, ivPhoneDelete,
          cbCheck, llAlignBottom, tvNext, tvLoginOnlyPhone);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
