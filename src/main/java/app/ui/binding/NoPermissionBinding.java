/*
 * Inflates no_perssion and binds its one required text view, throwing NullPointerException with
 * that view's resource name if the layout lacks it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class NoPermissionBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final LinearLayout root;

  /** The root under the name the discover RecommendAdapter reads. */
  @NonNull
  public final LinearLayout noPermissionRoot;

  public NoPermissionBinding(@NonNull LinearLayout root, @NonNull TextView tvPermission,
      @NonNull LinearLayout llContainer) {
    this.root = root;
    this.tvPermission = tvPermission;
    this.llContainer = llContainer;
    this.noPermissionRoot = root;
  }

  @NonNull
  public static NoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.no_perssion, null, false);
    int id;
    // The labeled block lets the success path return from inside it; breaking out falls through to
    // the shared error, with id still holding the resource that was looked up.
    missingId: {
      id = R.id.no_permission_invite;
      TextView tvPermission = (TextView) root.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      // The root itself serves as llContainer and, through the constructor, as noPermissionRoot; a
      // root that isn't a LinearLayout throws ClassCastException.
      LinearLayout llContainer = (LinearLayout) root;

      return new NoPermissionBinding(llContainer, tvPermission, llContainer);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
