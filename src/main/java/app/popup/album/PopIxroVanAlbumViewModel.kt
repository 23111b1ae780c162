/*
 * Builds the mixed item list for the person album screen. The list has a summary row, scan result
 * pictures, a title row, local photos and an end marker. Counts, results and the finish flag come
 * from sticky EventBus events, and local photos come from paged AlbumMultiSelectHelper queries.
 * Each of these inputs updates its LiveData and then calls buildAlbumItems, which rebuilds
 * albumItems from the current values of all of them.
 */
package app.popup.album

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.AlbumMultiSelectHelper
import com.talvetra.biz.pop.justice.event.IxroVanFinishEvent
import com.talvetra.biz.pop.justice.event.IxroVanProcessEvent
import com.talvetra.biz.pop.justice.event.IxroVanResultEvent
import com.talvetra.biz.pop.media.album.bean.JusticeAlbumBean
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 人物 Justice 相册 ViewModel
 */
class PopIxroVanAlbumViewModel : ViewModel() {
    /**
     * Offset of the next page. It grows by num after each load, whatever the size of the result.
     */
    @Volatile
    var pageOffset: Int = 0;
    var isLastPage: Boolean = false
    val num = 50;

    /**
     * Set to false when a page returns fewer than num paths. After that, loadPhoto returns at
     * once, and buildAlbumItems adds the end row while scanning is true.
     */
    @Volatile
        /** 是否有更多条目  */
    var hasMore = true
    val photoPaths = MutableLiveData<ArrayList<String>?>()
    val albumItems = MutableLiveData<ArrayList<JusticeAlbumBean>>()

    var peoplePics = MutableLiveData<ArrayList<JusticeAlbumBean>>()
    var justicePicCount = MutableLiveData<Int>()
    var totalPicCount = MutableLiveData<Int>()
    var finished = MutableLiveData<Boolean>()
    var currentTitle: String = ""
    var scanning = MutableLiveData<Boolean>()

    /** 数据仓库  */
    private val repository: AlbumMultiSelectHelper by lazy {
        AlbumMultiSelectHelper()
    }

    /**
     * Rebuilds the whole list on each call instead of patching it, so the order of incoming events
     * does not matter. Type codes used here: 0 for the summary, 1 for a result, 2 for the title, 3
     * for a photo, 4 for no more data.
     */
    fun buildAlbumItems() {
        val tmpResultList = ArrayList<JusticeAlbumBean>()


        // 汇总条目
        val bean = JusticeAlbumBean(0)
        // Missing values count as 0 or false until the matching event or load arrives.
        bean.justicePic = justicePicCount.value ?: 0
        bean.totalPic = totalPicCount.value ?: 0
        bean.peoplePic = peoplePics.value?.size ?: 0
        bean.isFinished = finished.value ?: false
        bean.intelligentScanning = scanning.value ?: false
        tmpResultList.add(bean)

        // 结果条目
        if (scanning.value == true) {
            // Result rows are included only while scanning is true.
            peoplePics.value?.forEach { tmpResultList += it }
        }


        // 本地相册条目：标题(2)、照片(3)、无更多数据(4)
        tmpResultList += JusticeAlbumBean(2)
        // While scanning is not true, the list holds just the summary and the title, even when
        // photos are loaded.
        if (scanning.value == true) {
            photoPaths.value?.forEach {
                tmpResultList += JusticeAlbumBean(3).apply {
                    path = it
                }
            }
            if (!hasMore) {
                tmpResultList += JusticeAlbumBean(4)
            }
        }

        // Setting the value notifies observers with the freshly built list.
        albumItems.value = tmpResultList
    }



    fun loadPhoto(context: Context) {
        if (!hasMore) {
            return
        }
        viewModelScope.launch {
            val result: ArrayList<String> = repository.searchPhoto(context, pageOffset, num)
            // For example, 50 paths means more may follow, while 12 paths means this was the last
            // page.
            hasMore = result.size >= num
            pageOffset += num
            if (photoPaths.value != null) {
                val list = photoPaths.value
                // A page whose paths are all present already is skipped. This includes an empty
                // page, since containsAll on an empty list is true.
                if (list != null && !list.containsAll(result)) {
                    list.addAll(result)
                    photoPaths.value = list
                }
            } else {
                photoPaths.value = result
            }
            buildAlbumItems()
        }
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered as soon as this
     * object is registered. The MAIN thread mode lets it set LiveData values directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: IxroVanProcessEvent) {
        justicePicCount.value = event.justicePic
        totalPicCount.value = event.totalPic
        buildAlbumItems()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: IxroVanResultEvent) {
        // 结果条目
        val result = event.resultPics.map {
            // Each result path becomes a type 1 row. This replaces any earlier results instead of
            // adding to them.
            JusticeAlbumBean(1).apply {
                path = it
            }
        }.toCollection(ArrayList())

        this.peoplePics.value = result
        buildAlbumItems()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: IxroVanFinishEvent) {
        // Only the finished flag changes here. The counts keep their last values.
        finished.value = event.finish
        buildAlbumItems()
    }
}
