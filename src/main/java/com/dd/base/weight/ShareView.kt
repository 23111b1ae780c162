/*
 * A share panel made of a looping card carousel and five share buttons whose clicks are forwarded
 * to a ShareClickListener. setData copies the cards into the adapter and starts the pager in the
 * middle of a very long virtual page range; every page index maps back to a card by taking it
 * modulo the card count. A main-thread Handler moves forward one page every 5 seconds from
 * construction until the view is detached. cardId uses the same modulo rule to find the card on
 * screen, and scroll is invoked each time a page is built.
 */
package com.dd.base.weight

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import coil.load

import com.talvetra.biz.pop.R
import com.dd.base.bean.QueryInviteCardBean

class  ShareView(con: Context, abb: AttributeSet) : LinearLayout(con, abb) {
     private var viewPager: ViewPager?=null
     private var    cardList: ArrayList<QueryInviteCardBean>?=null

    private val shareViewPagerAdapter: ShareViewPagerAdapter by lazy { ShareViewPagerAdapter(context) }

    var mHandler = Handler(Looper.getMainLooper())

    //每隔5秒自动翻到下一页
    var runnable: Runnable = object : Runnable {
        // The runnable reposts itself, so the loop keeps running until onDetachedFromWindow
        // removes it.
        override fun run() {
            viewPager?.let { it.currentItem = it.currentItem + 1 }
            mHandler.postDelayed(this, 5000)
        }
    }

    init {
        orientation=VERTICAL
        val view = LayoutInflater.from(context).inflate(R.layout.share_view, this, false)
        addView(view)
        viewPager= findViewById<ViewPager>(R.id.share_viewpager)
        // Up to 3 pages on each side stay built, so instantiateItem, and with it scroll, also runs
        // for pages that are not on screen.
        viewPager?.setOffscreenPageLimit(3)
        // Passing true makes ZoomPageTransformer shrink the width as well as the height.
        viewPager?.setPageTransformer(false, ZoomPageTransformer(true))
        viewPager?.setAdapter(shareViewPagerAdapter)
        // The first automatic page turn is scheduled at construction, even before setData has
        // supplied any cards.
        mHandler.postDelayed(runnable, 5000)
        findViewById<LinearLayout>(R.id.qq).setOnClickListener {
            onQqButtonClick(this, it)
        }
        findViewById<LinearLayout>(R.id.qqq).setOnClickListener {
            onQzoneButtonClick(this, it)
        }
        findViewById<LinearLayout>(R.id.wx).setOnClickListener {
            onWechatButtonClick(this, it)
        }
        findViewById<LinearLayout>(R.id.wxq).setOnClickListener {
            onWechatMomentsButtonClick(this, it)
        }
        findViewById<LinearLayout>(R.id.more).setOnClickListener {
            onMoreButtonClick(this, it)
        }

    }

    /**
     * Called with the card of every page as it is built, offscreen neighbours included, not only
     * the page that is shown.
     */
    var scroll:((data:QueryInviteCardBean)->Unit)?=null

    /**
     * Stays null until setItemClick is called, and until then button clicks are dropped.
     */
    private var itemClickListener: ShareClickListener? = null

    fun setItemClick(click: ShareClickListener) {
        itemClickListener = click
    }

    //点击qq 按钮
    private fun onQqButtonClick(shareView: ShareView, it: View?) {
        shareView.itemClickListener?.onQqClick()
    }

    //点击qq空间 按钮
    private fun onQzoneButtonClick(shareView: ShareView, it: View?) {

        shareView.itemClickListener?.onQzoneClick()

    }

    //点击微信 按钮
    private fun onWechatButtonClick(shareView: ShareView, it: View?) {

        shareView.itemClickListener?.onWechatClick()

    }

    //点击微信朋友圈 按钮
    private fun onWechatMomentsButtonClick(shareView: ShareView, it: View?) {

        shareView.itemClickListener?.onWechatMomentsClick()

    }

    //点击更多 按钮
    private fun onMoreButtonClick(shareView: ShareView, it: View?) {

        shareView.itemClickListener?.onMoreClick()

    }




    interface ShareClickListener {

        fun  onQqClick()

        fun onWechatClick()

        fun onWechatMomentsClick()

        fun onQzoneClick()

        //点击了更多分享方式
        fun onMoreClick()
    }

    //返回当前展示的卡片Id
    val cardId: String get() {
        // For example, with 3 cards and current item 10001, 10001 % 3 = 2 picks the third card's
        // id; with no cards or no pager the result is "".
        return cardList?.takeIf { it.isNotEmpty() }?.let { list ->
            viewPager?.let { list[it.currentItem%list.size].id }
        }?:""


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacks(runnable)
    }


    class ZoomPageTransformer(private val scaleHorizontally: Boolean) : ViewPager.PageTransformer {

        /**
         * position is the page's offset from the centre slot: 0 when centred, -1 or 1 one full
         * page to either side.
         */
        override fun transformPage(page: View, position: Float) {
            val scale:Float
            val clampedPosition:Float
            clampedPosition=
            if (position < -1) {
                -1f
            }else if (position > 1) {
                1f
            }else{
                position
            }
             // scale falls from 1 at the centre to 0 one page away; for example, position 0.5
             // gives scale 0.5 and a size of 0.9 + 0.5 * 0.1 = 0.95.
             scale = if (clampedPosition < 0) {
                clampedPosition + 1f
            } else {
                1f - clampedPosition
            }
            //这里是以中心点缩放的
            if (scaleHorizontally) {
                // Pages therefore range from 90% of full size at one page away up to 100% when
                // centred.
                page.setScaleX(0.9f + scale * (1 - 0.9f))
            }

            page.setScaleY(0.9f + scale * (1 - 0.9f))

        }

    }

    fun setData(data:ArrayList<QueryInviteCardBean>) {
        cardList=data
        shareViewPagerAdapter.data.clear()
        shareViewPagerAdapter.data.addAll(data)
        shareViewPagerAdapter.notifyDataSetChanged()
        // The start item works out to size * 100, which is a multiple of the card count, so the
        // first card is shown with room to scroll back; for example, 3 cards give 30000 pages and
        // start at 300, and 300 % 3 = 0.
        viewPager?.setCurrentItem((if (shareViewPagerAdapter.data.size == 0) {
            0
        } else {
            (shareViewPagerAdapter.data.size * 10000)
        }) / 100)

    }




 /**
  * Declared inner so that instantiateItem can call the outer view's scroll callback.
  */
 inner   class ShareViewPagerAdapter(con: Context) : PagerAdapter() {
      var data= ArrayList<QueryInviteCardBean>()
      var context=con
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context).inflate(R.layout.viewpager_item, container, false)
            (view.findViewById<TextView>(R.id.viepager_text)).text=data[position%data.size].innerDesc
            val imageView=view.findViewById<ImageView>(R.id.viepager_img)
            imageView.load(data[position%data.size].baseMap)
            scroll?.invoke(data[position%data.size])
            container.addView(view)
            return view
        }
        override fun getCount(): Int {
            // Ten thousand virtual pages per card give the carousel its looping feel without any
            // wraparound logic.
            return if (data.size == 0) {
                0
            } else {
                (data.size * 10000)
            }
        }

        /**
         * The page key returned by instantiateItem is the inflated view itself, so a plain
         * equality check is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
             container.removeView(obj as View)

        }
    }
}
