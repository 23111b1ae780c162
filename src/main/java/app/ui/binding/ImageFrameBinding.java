package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

/**
 * Pairs a FrameLayout root with the single image view inside it.
 */
public final class ImageFrameBinding {
   public final AppCompatImageView image;
   public final FrameLayout root;

   public ImageFrameBinding(FrameLayout root, AppCompatImageView image) {
      this.root = root;
      this.image = image;
   }

   /** The photo of a quick-album item. */
   public AppCompatImageView getIvAlbumItem() {
      return image;
   }

   /** The view passed in must be the item layout's root (item_view_quick_album_select). */
   public static ImageFrameBinding bind(View view) {
      return new ImageFrameBinding((FrameLayout) view, view.findViewById(R.id.iv_album_item));
   }
}
