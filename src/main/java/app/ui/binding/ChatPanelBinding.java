package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dd.base.weight.CircleImageView;

public final class ChatPanelBinding {
    public final CircleImageView avatarImage;

    public final AppCompatTextView cancelButton;

    public final TextView countText;

    public final EditText inputText;

    public final RelativeLayout root;

    public final RecyclerView recyclerView;

    public final AppCompatTextView sendButton;

    public final LinearLayout toolbar;

    public final TextView titleText;

    /**
     * sendButton precedes cancelButton and both are AppCompatTextView, so swapping them compiles
     * but wires the wrong button.
     */
    public ChatPanelBinding(RelativeLayout root, TextView titleText, RecyclerView recyclerView, CircleImageView avatarImage, EditText inputText, TextView countText, LinearLayout toolbar, AppCompatTextView sendButton, AppCompatTextView cancelButton) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.avatarImage = avatarImage;
        this.inputText = inputText;
        this.countText = countText;
        this.toolbar = toolbar;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
    }
}
