/*
 * Listener for the emoji list's slide-out animation. The adapter's animation lock is held from
 * start to end. At end the list is set GONE and the three holder views get setGone with visible,
 * the reverse order of the slide-in listener.
 */
package d.a.d.a.o0.setup.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import d.a.n.log.Log2
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.adapter.FeedAdapter
import com.talvetra.biz.pop.profile.weight.EmojiListView

class EmojiSlideOutAnimatorListener (
    private val  adapter : FeedAdapter,
    private val view : EmojiListView,
    private val holder: BaseViewHolder,
    private val visible: Boolean
) : AnimatorListenerAdapter() {
    
    public override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        adapter.emojiAnimationLocked = true
    }

    public override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        adapter.emojiAnimationLocked = false
        // Hiding waits for the animation's end so the slide itself stays on screen.
        view.setVisibility(View.GONE)
        Log2.info("emojiiii", "slideOut onAnimationEnd" + view.getVisibility())
        holder.setGone(R.id.emoji_layout, visible)
        holder.setGone(R.id.text_comment, visible)
        holder.setGone(R.id.face_comment, visible)
    }
}
