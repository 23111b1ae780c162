/*
 * Listener for the emoji list's slide-in animation. At start it applies visible to the three
 * holder views through setGone, locks the adapter's emoji animation and makes the list visible. At
 * end it clears the lock.
 */
package d.a.d.a.o0.setup.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.adapter.FeedAdapter
import com.talvetra.biz.pop.profile.weight.EmojiListView

class EmojiSlideInAnimatorListener (
    private val  holder: BaseViewHolder,
    private val visible: Boolean,
    private val adapter : FeedAdapter,
    private val view : EmojiListView
) : AnimatorListenerAdapter() {
    
    public override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        holder.setGone(R.id.emoji_layout, visible)
        holder.setGone(R.id.text_comment, visible)
        holder.setGone(R.id.face_comment, visible)
        adapter.emojiAnimationLocked = true
        // The list is made visible at start so it is on screen while it slides in.
        view.setVisibility(View.VISIBLE)
    }

    public override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        adapter.emojiAnimationLocked = false
    }
}
