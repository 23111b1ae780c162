/*
 * Runs two relation requests, each in viewModelScope, and posts each result to its own LiveData.
 * Offsets and page sizes are sent to the repository as strings. When a request throws, the error
 * goes to app.util3.toNetError and null is posted, so observers must handle null values.
 */
package app.friend.relation.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.feed.v1.RelationRepository
import com.talvetra.biz.pop.friend.bean.QueryPageByRelationIdentityBean
import com.talvetra.biz.pop.friend.bean.QueryRelationIdentityItemBean
import kotlinx.coroutines.launch

class RelationViewModel : ViewModel() {
    val identityListLiveData = MutableLiveData<ArrayList<QueryRelationIdentityItemBean>>()
    val pageLiveData = MutableLiveData<QueryPageByRelationIdentityBean>()
    fun queryPageByRelationIdentity(id: String, offset: Int, pageSize: Int) {
        viewModelScope.launch {
            // The value is set inside viewModelScope, which runs on the main thread, so assigning
            // the value directly is allowed.
            pageLiveData.value = try {
                RelationRepository.queryPageByRelationIdentity(id, offset.toString(), pageSize.toString())
            } catch (e: Throwable) {
                app.util3.toNetError(e, true)
                null
            }
        }
    }

    fun queryRelationIdentityCount() {
        viewModelScope.launch {
            // Each call posts a fresh result, so an observer receives one value for every request,
            // including the null from a failure.
            identityListLiveData.value = try {
                RelationRepository.queryRelationIdentityCount()
            } catch (e: Throwable) {
                app.util3.toNetError(e, true)
                null
            }
        }
    }
}
