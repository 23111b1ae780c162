/*
 * Inflates dialog_app_take_photo_guid and binds its five views through find, which fails fast. A
 * layout missing any of them throws while the binding is built, not when the view is first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

/**
 * Views of the take-photo guide (dialog_app_take_photo_guid): the content box, close, the photo
 * list button, the take-photo button and the looping guide list.
 */
public final class DialogAppTakePhotoGuidBinding {
    public final FrameLayout root;
    public final View left;
    public final View center;
    public final View bottom;
    public final View right;
    public final RecyclerView list;

    private DialogAppTakePhotoGuidBinding(FrameLayout root) {
        this.root = root;
        this.left = find(root, R.id.left);
        this.center = find(root, R.id.center);
        this.bottom = find(root, R.id.bottom);
        this.right = find(root, R.id.right);
        this.list = find(root, R.id.list);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static DialogAppTakePhotoGuidBinding inflate(LayoutInflater inflater) {
        return new DialogAppTakePhotoGuidBinding((FrameLayout) inflater.inflate(R.layout.dialog_app_take_photo_guid, null, false));
    }

    /**
     * The cast is unchecked inside find. A view of another type shows up as a ClassCastException
     * where the result is assigned, for example at list when that id is not a RecyclerView.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message carries the id's full resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
