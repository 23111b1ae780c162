/*
 * Pages a ViewPager over feedList, with each page showing one feed's first picture blurred. Pages
 * are inflated on demand, and the page view itself serves as the key object that isViewFromObject
 * and destroyItem rely on.
 */
package app.profile.works.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import coil.load
import coil.transform.BlurTransformation
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.FeedItemBean
import com.dd.base.weight.RoundedImageView

class BlurPagerAdapter(private val ctx: Context):PagerAdapter() {
    var feedList : List<FeedItemBean>?=null

    fun setDataList(list: List<FeedItemBean>) {
        feedList = list
        notifyDataSetChanged()
    }
    override fun getCount(): Int {
        // With no list set yet, the pager shows no pages.
        return feedList?.size ?:0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `view` == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root = LayoutInflater.from(ctx).inflate(R.layout.item_persion_blur_viewpager,container,false)
        val img = root.findViewById<RoundedImageView>(R.id.iv_personal_blur)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.iv_personal_blur))
            )
        // Only the first picture of each feed is shown, and a null feedList or pictureList yields
        // a null url.
        val url = feedList?.get(position)?.pictureList?.get(0)
        // Hardware bitmaps are turned off, and the image is blurred with a radius of 5 and a
        // sampling of 10.
        img.load(url) {
            allowHardware(false)
            transformations(BlurTransformation(ctx, 5.0f, 10.0f))
        }
        container.addView(root)
        return root

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
    }

}
