/*
 * Inflates the apply_friend_item layout and holds its root and its single image view, and fails at
 * once if the image view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvetra.biz.pop.R;

public final class ApplyFriendItemBinding {
    public final ImageView imageView;

    public final RelativeLayout root;

    public ApplyFriendItemBinding(RelativeLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container. The root of the
     * layout must be a RelativeLayout or the cast below throws.
     */
    public static ApplyFriendItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.apply_friend_item, null, false);
        ImageView imageView = (ImageView)view.findViewById(com.talvetra.biz.pop.R.id.image);
        // A missing image id throws a NullPointerException that names the id's resource name, so
        // no binding is built with a null field.
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(com.talvetra.biz.pop.R.id.image);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            throw nullPointerException;
        }
        return new ApplyFriendItemBinding((RelativeLayout)view, imageView);
    }
}
