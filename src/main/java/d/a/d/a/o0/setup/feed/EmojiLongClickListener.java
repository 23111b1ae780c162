/*
 * Sends a long press on an emoji item to EmojiAdapter.onEmojiLongClick, together with the holder
 * and adapter it was created for.
 */
package d.a.d.a.o0.setup.feed;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetra.biz.pop.profile.feed.adapter.EmojiAdapter;

public final class EmojiLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;

    public final EmojiAdapter adapter;

    public EmojiLongClickListener(BaseViewHolder baseViewHolder, EmojiAdapter emojiAdapter) {
        this.holder = baseViewHolder;
        this.adapter = emojiAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        EmojiAdapter.onEmojiLongClick(this.holder,this.adapter, view);
        // Returning true marks the long click as consumed by this listener.
        return true;
    }
}
