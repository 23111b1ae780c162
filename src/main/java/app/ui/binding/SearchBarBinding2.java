/*
 * A plain holder for the views of a search-style bar with an input, a clear icon, two side
 * containers and three text views. It offers no inflate or bind, so whoever builds it must look
 * the views up and pass them in.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class SearchBarBinding2 {
   public final AppCompatImageView clearIcon;
   public final AppCompatEditText searchInput;
   public final LinearLayout leftContainer;
   public final LinearLayout rightContainer;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView hintText;
   public final FrameLayout root;

   /**
    * Arguments are stored as given, without null checks; note that searchInput comes before
    * clearIcon here, unlike the field order.
    */
   public SearchBarBinding2(FrameLayout root, AppCompatEditText searchInput, AppCompatImageView clearIcon, LinearLayout leftContainer, LinearLayout rightContainer, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView hintText) {
      this.root = root;
      this.searchInput = searchInput;
      this.clearIcon = clearIcon;
      this.leftContainer = leftContainer;
      this.rightContainer = rightContainer;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.hintText = hintText;
   }
}
