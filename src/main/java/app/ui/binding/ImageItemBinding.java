package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

public final class ImageItemBinding {
   public final AppCompatImageView iconView;
   public final FrameLayout root;

   public ImageItemBinding(FrameLayout root, AppCompatImageView iconView) {
      this.root = root;
      this.iconView = iconView;
   }

   public static ImageItemBinding bind(View view) {
      return new ImageItemBinding((FrameLayout) view, view.findViewById(R.id.iv_pic));
   }
}
