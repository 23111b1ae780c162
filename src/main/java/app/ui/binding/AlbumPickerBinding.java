/*
 * Inflates the single-select album layout and collects five required child views plus the root,
 * refusing to build a binding if any of them is absent. The lookups run in a fixed order inside a
 * labeled block. The first absent view breaks out with its id still recorded, and that id is
 * turned into a readable resource name for the exception. On success the root is cast to
 * FrameLayout and every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

public final class AlbumPickerBinding {
    public final FrameLayout rootView;

    public final LinearLayout topLayout;

    public final FrameLayout emptyFrame;

    public final AppCompatImageView backIcon;

    public final RecyclerView albumList;

    public final AppCompatTextView openText;

    public AlbumPickerBinding(FrameLayout rootView,
            LinearLayout topLayout, FrameLayout emptyFrame, AppCompatImageView backIcon,
            RecyclerView albumList, AppCompatTextView openText) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.emptyFrame = emptyFrame;
        this.backIcon = backIcon;
        this.albumList = albumList;
        this.openText = openText;
    }

    public static AlbumPickerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated tree is left detached, so the
        // caller must place getRoot() into a window or container itself.
        View rootView = inflater.inflate(R.layout.activity_pop_single_select_album, null, false);
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Once one lookup fails the later ones are skipped, so only the first absent view is
        // reported. For example, if rv_album is absent, the message ends in "id/rv_album" even
        // when tv_album_open is absent too.
        missingId: {
            id = R.id.fl_align_top;
            LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.fl_empty;
            FrameLayout emptyFrame = (FrameLayout) rootView.findViewById(id);
            if (emptyFrame == null) {
                break missingId;
            }

            id = R.id.iv_page_back;
            AppCompatImageView backIcon = (AppCompatImageView) rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.rv_album;
            RecyclerView albumList = (RecyclerView) rootView.findViewById(id);
            if (albumList == null) {
                break missingId;
            }

            id = R.id.tv_album_open;
            AppCompatTextView openText = (AppCompatTextView) rootView.findViewById(id);
            if (openText == null) {
                break missingId;
            }

            return new AlbumPickerBinding((FrameLayout) rootView, topLayout, emptyFrame, backIcon,
                    albumList, openText);
        }
        // getResourceName returns the "package:type/entry" form, so the message names the view
        // rather than showing its raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
