/*
 * Merges a loaded page of cue users into the view model's list and publishes the list along with
 * updated pager flags.
 */
package app.feed.viewmodel

import com.talvetra.biz.pop.profile.mine.bean.CueBean
import com.talvetra.biz.pop.profile.mine.bean.CueUserBean

class CueFeedSuccessHandler(private val viewModel: PersonalViewModel) :
    Function1<CueBean, Unit> {
    override fun invoke(cueBean: CueBean) {
        viewModel.hasMore = false
        // Index 0 means a first-page load, so earlier results are dropped before appending.
        if (0 == viewModel.cueIndex) {
            viewModel.cueUsers.clear()
        }
        viewModel.pager.noMore = !cueBean.hasMore
        viewModel.cueUsers.addAll(cueBean.data)
        viewModel.cueIndex = cueBean.index
        viewModel.pager.noData = viewModel.cueUsers.size <= 0
        viewModel.pager.isError = false
        viewModel.cueUsersLive.postValue(viewModel.cueUsers as ArrayList<CueUserBean>?)
    }
}
