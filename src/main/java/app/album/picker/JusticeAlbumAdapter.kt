/*
 * Feeds a RecyclerView album grid whose view type comes from each JusticeAlbumBean.type: 0 is the
 * smart-scan header, 2 a plain header, 4 a bottom row, and any other type a square picture cell.
 * onCreateViewHolder picks the holder by type, and onBindViewHolder fills only type 0 headers and
 * type 1 and 3 pictures. onViewAttachedToWindow stretches both header types across every
 * staggered-grid span. Taps reach the owner through onTitleClick and onPathClick, which the
 * listener objects read at click time.
 */
package app.album.picker

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.device.util.ScreenUtil
import app.ui.binding.ImageItemBinding
import app.ui.binding.UploadItemBinding
import coil.load
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.album.bean.JusticeAlbumBean
import java.io.File

internal class JusticeAlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by getItemCount, getItemViewType and binding; assigning a new list sends no change
     * notification from here, so the owner must refresh the adapter.
     */
    var items: List<JusticeAlbumBean> = emptyList()

    /**
     * Starts as a no-op, so a header tap before the owner assigns a handler does nothing.
     */
    var onTitleClick: () -> Unit = NoOpAction

    /**
     * Receives the file path of a tapped picture; a no-op until assigned.
     */
    var onPathClick: (String) -> Unit = NoOpStringAction

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position:Int):Int{
        val item = items[position]
        return item.type
    }

    /**
     * Types 2 and 4 get no binding and show their layouts as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean: JusticeAlbumBean = items[position]
        val viewType = bean.type
        when(viewType){
            0 -> (holder as JusticeTitleViewHolder).binding.apply {
                val justicePicCount = bean.justicePic
                val allPicCount = bean.totalPic
                // Without smart scanning the header text, icon and spinner are all hidden; while
                // scanning it shows the in-progress text with a spinner, and once finished the
                // result summary with the icon.
                if(bean.intelligentScanning){
                    titleText.visibility = View.VISIBLE
                    if(!bean.isFinished){
                        titleText.text = "筛选中"
                        iconView.visibility = View.GONE
                        if(progressBar.visibility != View.VISIBLE) progressBar.visibility = View.VISIBLE
                    }else{
                        // Example: peoplePic 12 gives the word "12张" at index 5, after the
                        // five-character prefix, so characters 5 to 8 are coloured.
                        val info = StringBuilder("筛选完成,")
                            .append(bean.peoplePic).append("张照片适合咔嚓").toString()
                        // highlights the photo count inside the summary text
                        val highlights = arrayOf(Pair("${bean.peoplePic}张", Color.parseColor("#D8FF00")))
                        val spannable = SpannableString(info)
                        for ((word, color) in highlights) {
                            val start = info.indexOf(word)
                            val end = word.length + start
                            // indexOf gives -1 when the word is absent, which this skips; a found
                            // word always follows the prefix, so its start is above 0.
                            if (start > 0) {
                                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        titleText.text = spannable
                        iconView.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                    }
                }else{
                    titleText.visibility = View.GONE
                    iconView.visibility = View.GONE
                    progressBar.visibility = View.GONE
                }
            }
            1, 3 -> (holder as PicViewHolder).binding.apply {
                val path = bean.path
                iconView.load(File(path)){
                    crossfade(true)
                }
                // A new listener is made on every bind, so a recycled cell reports the path of its
                // current bean.
                iconView.setOnClickListener(PicClickListener(this@JusticeAlbumAdapter, path))
            }
        }

    }

    /**
     * Side padding computed once per adapter: the width left after three 114dp columns, split into
     * six. Example: a 1080px screen where 114dp is 342px leaves 1080 - 1026 = 54, giving 9px; a
     * screen narrower than the columns gives 0.
     */
    val sidePadding: Int = run {
        ScreenUtil.initScreenSize()
        val temp = ScreenUtil.screenWidth - ScreenUtil.dpToPx(114f) * 3
        (if (temp < 0) 0 else temp) / 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> {
                //智能筛选头部
                JusticeTitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_item_pop_album_people_justice_title,
                        parent,
                        false
                    )
                )
            }
            4 -> {
                (BottomViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_item_pop_album_bottom,
                        parent,
                        false
                    )))
            }
            2 -> {
                //普通筛选头部
                NormalTitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_item_pop_album_normal_title,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any type other than 0, 2 and 4 gets a picture cell, which covers the types 1 and
                // 3 filled in onBindViewHolder.
                PicViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_item_pop_album_people_justice_item,
                        parent,
                        false
                    ).apply {
                        ScreenUtil.initScreenSize()
                        val width = (ScreenUtil.screenWidth - (sidePadding * 2)) / 3
                        ScreenUtil.initScreenSize()
                        val height = (ScreenUtil.screenWidth - (sidePadding * 2)) / 3
                        // Width and height use the same formula, so cells are square; with
                        // sidePadding 9 on a 1080px screen each side is (1080 - 18) / 3 = 354px.
                        layoutParams = ViewGroup.LayoutParams(width, height)
                    }
                )
            }
        }
        return holder

    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewType = holder.itemViewType
        // Only the two header types span the full row; pictures and the bottom row keep one span,
        // and other layout managers are left alone.
        if (viewType == 0 || viewType == 2) {
            val lp: ViewGroup.LayoutParams = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                val p: StaggeredGridLayoutManager.LayoutParams = lp
                p.isFullSpan = true
            }
        }

    }

    inner class JusticeTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = UploadItemBinding.bind(view)

        init {
            // Set once per holder; TitleClickListener reads adapter.onTitleClick at click time, so
            // a handler assigned later still applies.
            binding.subtitleText.setOnClickListener(TitleClickListener(this@JusticeAlbumAdapter))
        }
    }

    inner class PicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ImageItemBinding.bind(view)
    }

    inner class NormalTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast throws ClassCastException when the inflated root is not a FrameLayout.
         */
        init {
            // the layout root is expected to be a FrameLayout
            itemView as FrameLayout
        }
    }

    inner class BottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}



    /**
     * Stateless default callbacks, shared by every adapter instance.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    private object NoOpStringAction : (String) -> Unit {
        override fun invoke(value: String) {}
    }

}
