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
    @Volatile
    var offset: Int = 0;
    var mHasMore: Boolean = false
    val num = 50;

    @Volatile
        /** 是否有更多条目  */
    var hasMore = true
    val photoList = MutableLiveData<ArrayList<String>?>()
    val list = MutableLiveData<ArrayList<JusticeAlbumBean>>()

    var result = MutableLiveData<ArrayList<JusticeAlbumBean>>()
    var actual = MutableLiveData<Int>()
    var total = MutableLiveData<Int>()
    var isFinish = MutableLiveData<Boolean>()
    var title: String = ""
    var isStart = MutableLiveData<Boolean>()

    /** 数据仓库  */
    private val repository: AlbumMultiSelectHelper by lazy {
        AlbumMultiSelectHelper()
    }

    /**
     * Rebuilds the whole item list from current state after every change. Order is summary (0),
     * results (1), title (2), photos (3), end marker (4). Results, photos and the end marker
     * appear only once scanning has started.
     */
    fun loadResultData() {
        val tmpResultList = ArrayList<JusticeAlbumBean>()


        // 汇总条目
        val bean = JusticeAlbumBean(0)
        // Missing values count as zero or false, so the summary can render before any event
        // arrives.
        bean.justicePic = actual.value ?: 0
        bean.totalPic = total.value ?: 0
        bean.peoplePic = result.value?.size ?: 0
        bean.isFinished = isFinish.value ?: false
        bean.isIntelligentScanning = isStart.value ?: false
        tmpResultList.add(bean)

        // 结果条目
        if (isStart.value == true) {
            result.value?.forEach { tmpResultList += it }
        }


        // 本地相册条目：标题(2)、照片(3)、无更多数据(4)
        tmpResultList += JusticeAlbumBean(2)
        if (isStart.value == true) {
            photoList.value?.forEach {
                tmpResultList += JusticeAlbumBean(3).apply {
                    path = it
                }
            }
            if (!hasMore) {
                // The end marker is added only after the last page has loaded.
                tmpResultList += JusticeAlbumBean(4)
            }
        }

        list.value = tmpResultList
    }



    fun loadPhoto(context: Context) {
        if (!hasMore) {
            return
        }
        viewModelScope.launch {
            val result: ArrayList<String> = repository.searchPhoto(context, offset, num)
            // A page shorter than num ends paging; offset advances even for a skipped page.
            hasMore = result.size >= num
            offset += num
            if (photoList.value != null) {
                val list = photoList.value
                // A page whose paths are all already in the list is not appended again.
                if (list != null && !list.containsAll(result)) {
                    list.addAll(result)
                    photoList.value = list
                }
            } else {
                photoList.value = result
            }
            // The item list is rebuilt even when the page was skipped.
            loadResultData()
        }
    }

    /**
     * Sticky delivery replays the last posted event on registration, so state posted before
     * subscribing is still shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: IxroVanProcessEvent) {
        actual.value = event.justicePic
        total.value = event.totalPic
        loadResultData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: IxroVanResultEvent) {
        // 结果条目
        val result = event.resultPics.map {
            // Type 1 marks a scan result item.
            JusticeAlbumBean(1).apply {
                path = it
            }
        }.toCollection(ArrayList())

        this.result.value = result
        loadResultData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: IxroVanFinishEvent) {
        isFinish.value = event.finish
        loadResultData()
    }
}
