/*
 * A plain holder for a row's root, a text view and a container; the constructor takes them in that
 * order and checks nothing.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextRowBinding3 {
   public final LinearLayout container;
   public final LinearLayout root;
   public final TextView text;

   public TextRowBinding3(LinearLayout root, TextView text, LinearLayout container) {
      this.root = root;
      this.text = text;
      this.container = container;
   }
}
