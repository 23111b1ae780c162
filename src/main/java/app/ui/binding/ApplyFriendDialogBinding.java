/*
 * Inflates dialog_apply_friend on its own and keeps the two inputs, the hint, the list and the two
 * buttons as fields, each found once by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

/** View references for dialog_apply_friend: searchInput holds the request text, replyInput the remark. */
public final class ApplyFriendDialogBinding {
    public final FrameLayout root;

    public final EditText searchInput;

    public final TextView hintText;

    public final EditText replyInput;

    public final RecyclerView recyclerView;

    public final TextView leftButton;

    public final TextView rightButton;

    /**
     * Ids are searched under root, and one the layout lacks leaves its field null.
     */
    private ApplyFriendDialogBinding(FrameLayout root) {
        this.root = root;
        this.searchInput = root.findViewById(R.id.search_input);
        this.hintText = root.findViewById(R.id.hint_text);
        this.replyInput = root.findViewById(R.id.reply_input);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.leftButton = root.findViewById(R.id.left_button);
        this.rightButton = root.findViewById(R.id.right_button);
    }

    /** Inflates dialog_apply_friend. */
    public static ApplyFriendDialogBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped and the caller must
        // attach the view.
        return new ApplyFriendDialogBinding((FrameLayout) inflater.inflate(R.layout.dialog_apply_friend, null, false));
    }
}
