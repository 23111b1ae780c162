/*
 * Inflates the dialog_remake_pop layout and keeps typed references to its nine parts: the
 * RelativeLayout root, a title, a RecyclerView, a circular image, an input field, a count text, a
 * toolbar, and send and cancel texts. The constructor only stores what it is given; inflate does
 * every lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

import com.dd.base.weight.CircleImageView;

public final class ChatPanelBinding {
    public final CircleImageView remakeImage;

    public final AppCompatTextView cancelButton;

    public final TextView countText;

    public final EditText inputText;

    public final RelativeLayout root;

    public final RecyclerView recyclerView;

    public final AppCompatTextView sendButton;

    public final LinearLayout toolbar;

    public final TextView titleText;

    public ChatPanelBinding(RelativeLayout root, TextView titleText, RecyclerView recyclerView, CircleImageView remakeImage, EditText inputText, TextView countText, LinearLayout toolbar, AppCompatTextView sendButton, AppCompatTextView cancelButton) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.remakeImage = remakeImage;
        this.inputText = inputText;
        this.countText = countText;
        this.toolbar = toolbar;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Inflates without a parent, so the root has no layout params until something attaches it.
     * Each findViewById result is cast to the type of its constructor parameter at this call, so a
     * wrong type throws ClassCastException here. An id that is not found gives a null field rather
     * than an exception.
     */
    public static ChatPanelBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_remake_pop, null, false);
        return new ChatPanelBinding((RelativeLayout) view, view.findViewById(R.id.title_text), view.findViewById(R.id.recycler_view),
                view.findViewById(R.id.remake_image), view.findViewById(R.id.input_text), view.findViewById(R.id.count_text),
                view.findViewById(R.id.toolbar), view.findViewById(R.id.send_button), view.findViewById(R.id.cancel_button));
    }
}
