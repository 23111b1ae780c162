/*
 * Binds an already inflated RelativeLayout row that holds an icon, a title, a subtitle and a
 * progress bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

public final class UploadItemBinding {
    public final RelativeLayout rootView;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final ProgressBar progressBar;

    public UploadItemBinding(RelativeLayout rootView,
            AppCompatImageView iconView, AppCompatTextView titleText,
            AppCompatTextView subtitleText, ProgressBar progressBar) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
    }

    public static UploadItemBinding bind(View view) {
        // Ids and fields differ in name: iv_done fills iconView, tv_title fills titleText,
        // tv_justice_help fills subtitleText and pb_loading fills progressBar. Lookups are not
        // null-checked, so an absent id leaves its field null, and a root of another class throws
        // ClassCastException.
        return new UploadItemBinding((RelativeLayout) view, view.findViewById(R.id.iv_done),
                view.findViewById(R.id.tv_title), view.findViewById(R.id.tv_justice_help),
                view.findViewById(R.id.pb_loading));
    }
}
