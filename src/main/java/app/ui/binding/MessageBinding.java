package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class MessageBinding {
  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final LinearLayout root;

  /**
   * tvMessage comes before llAction here, the reverse of the field declarations.
   */
  public MessageBinding(@NonNull LinearLayout root, @NonNull TextView tvMessage,
      @NonNull LinearLayout llAction) {
    this.root = root;
    this.tvMessage = tvMessage;
    this.llAction = llAction;
  }

}
