/*
 * A two-tab header that keeps its tab labels' selected state in step with an attached ViewPager.
 * The constructor inflates the layout and stores the two labels in tabViews in order, so list
 * indexes 0 and 1 line up with pager pages 0 and 1. Clicking a label moves the pager to its page,
 * and the pager's page-change callback then marks as selected only the label whose index equals
 * the new page. Clicks do nothing until setViewPager has stored a pager, because viewPager starts
 * null.
 */
package com.dd.base.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.talvetra.biz.pop.R

class AddFriendTabLayot(con: Context, abb: AttributeSet) : RelativeLayout(con, abb) {

 private   var firstTabText:TextView?=null
   private var secondTabText:TextView?=null
    private var unreadCountView:TextView?=null

  private  var title:TextView?=null
 /**
  * The order of entries matters, because each entry's index is compared with a pager position to
  * decide which label is selected.
  */
 private   var tabViews:ArrayList<TextView?>  = ArrayList<TextView?>()
private  var viewPager:ViewPager?=null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.add_friend_tablayoyt,this,false)
        addView(view)
        firstTabText=view.findViewById(R.id.add_friend_tab_item_text1)
        secondTabText=view.findViewById(R.id.add_friend_tab_item_text3)
        unreadCountView=view.findViewById(R.id.add_friend_tab_item_num3)
        tabViews.run {
            clear()
            add(firstTabText)
            add(secondTabText)
            firstTabText?.setOnClickListener {
                onFirstTabClick(this@AddFriendTabLayot, it)
            }
            secondTabText?.setOnClickListener {
                onSecondTabClick(this@AddFriendTabLayot, it)
            }
        }
    }

    //页面切换时同步选中的标签
    var viewPagerListener:ViewPager.OnPageChangeListener=object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // For example, position 1 deselects the first label and selects the second; any position
        // above 1 leaves both deselected.
        override fun onPageSelected(position: Int) {
            tabViews.forEachIndexed { index, tab ->
                tab?.isSelected=index==position
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    fun  onFirstTabClick(tabLayout: AddFriendTabLayot, it: View) {
        tabLayout?.viewPager?.setCurrentItem(0)

    }

    fun  onSecondTabClick(tabLayout: AddFriendTabLayot, it: View) {
        tabLayout?.viewPager?.setCurrentItem(1)

    }

    fun setTitle(title:TextView){
        this.title=title
    }

    /**
     * The initial selection is set here from the pager's current item, because the listener reacts
     * only to later page changes.
     */
    fun setViewPager(viewPager:ViewPager){
        this.viewPager=viewPager
        tabViews.forEachIndexed { index, it ->
            it?.isSelected=index==viewPager.currentItem

        }
        viewPager.addOnPageChangeListener(viewPagerListener)
    }


   /**
    * The badge is shown and the number written as plain text on every call, so any count, zero
    * included, leaves it visible.
    */
   public  fun setUnreadCount(count:Int){
       unreadCountView?.visibility=View.VISIBLE
       unreadCountView?.text=count.toString()
   }


}
