/*
 * Keeps paged works state and loads pages through PersonalModel, whose callbacks update that
 * state.
 */
package app.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.model.PersonalModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvetra.biz.pop.profile.feed.bean.Pager
import com.talvetra.biz.pop.profile.mine.bean.WorksBean

class WorksFeedViewModel : ViewModel() {

    /**
     * Set from each response's index; while 0, a success clears worksList first.
     */
    var pageNumber = 0

    val feedApi by lazy {
        PersonalModel(viewModelScope)
    }

    val worksLiveData = MutableLiveData<WorksBean>()

    val pagerLiveData = MutableLiveData<Pager>()

    var pager = Pager()

    var worksList = mutableListOf<MultiItemEntity>()

    fun loadWorks(userId: String, index: Int, type: String) {
        // Asks for 20 items per page and binds success and failure handlers to this view model.
        feedApi.queryPageFeed(userId, index, type, 20, "", {
            setOnSuccess(WorksFeedSuccessHandler(this@WorksFeedViewModel))
            setOnFailure(WorksFeedErrorHandler(this@WorksFeedViewModel))
        })
    }
}
