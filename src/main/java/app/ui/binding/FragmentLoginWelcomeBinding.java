package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class FragmentLoginWelcomeBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvNext;

  public FragmentLoginWelcomeBinding(@NonNull FrameLayout root, @NonNull TextView tvNext) {
    this.root = root;
    this.tvNext = tvNext;
  }

  @NonNull
  public static FragmentLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_login_welcome, null, false);
    int id;
    missingId: {
      id = R.id.tv_next;
      TextView tvNext = (TextView) root.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }
      return new FragmentLoginWelcomeBinding((FrameLayout) root, tvNext);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
