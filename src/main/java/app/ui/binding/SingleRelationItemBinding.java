/*
 * Inflates the single relation item and gathers its avatar, description, name, relation and upload
 * texts and the relation root. inflate looks up each child in constructor order, updating i before
 * each lookup, and throws a NullPointerException naming the first id that returns null. itemRoot
 * is taken from the row root rather than looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class SingleRelationItemBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView desc;

    /**
     * The same object as rootView when built by inflate.
     */
    @NonNull
    public final RelativeLayout itemRoot;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView relation;

    @NonNull
    public final RelativeLayout relationRoot;

    @NonNull
    public final TextView upload;

    /**
     * The TextView parameters desc, name, relation and upload, and the RelativeLayouts itemRoot
     * and relationRoot, can be swapped without a compile error, so the order must follow this
     * signature.
     */
    public SingleRelationItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView avatar, @NonNull TextView desc,
            @NonNull RelativeLayout itemRoot, @NonNull TextView name, @NonNull TextView relation,
            @NonNull RelativeLayout relationRoot, @NonNull TextView upload) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.desc = desc;
        this.itemRoot = itemRoot;
        this.name = name;
        this.relation = relation;
        this.relationRoot = relationRoot;
        this.upload = upload;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleRelationItemBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.single_relation_item, null, false);
        // Seeded with the avatar id, so a null avatar is reported by name without another
        // assignment.
        int i = R.id.avatar;
        missingId: {

        ImageView avatar = view.findViewById(R.id.avatar);
        if (avatar == null) {
            break missingId;
        }

        i = R.id.desc;

        TextView desc = view.findViewById(R.id.desc);
        if (desc == null) {
            break missingId;
        }

        // No lookup and no update of i: the row root is the item root, so this step cannot fail.
        RelativeLayout itemRoot = (RelativeLayout)view;
        i = R.id.name;

        TextView name = view.findViewById(R.id.name);
        if (name == null) {
            break missingId;
        }

        i = R.id.relation;

        TextView relation = view.findViewById(R.id.relation);
        if (relation == null) {
            break missingId;
        }

        i = R.id.relation_root;

        RelativeLayout relationRoot = view.findViewById(R.id.relation_root);
        if (relationRoot == null) {
            break missingId;
        }

        i = R.id.upload;

        TextView upload = view.findViewById(R.id.upload);
        if (upload == null) {
            break missingId;
        }

        return new SingleRelationItemBinding((RelativeLayout)view, avatar, desc, itemRoot, name,
                relation, relationRoot, upload);
        }
        // For example, if relation_root is absent, i holds R.id.relation_root and the message ends
        // with "id/relation_root".
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
