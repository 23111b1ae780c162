/*
 * Runs a friend search and merges server hits with matching local contacts into searchResult.
 * Server entries come first, each wrapped without a contact bean and indexed by md5Msg. Contacts
 * are then checked against that index, so ones the server already returned are dropped before the
 * keyword match.
 */
package app.friend.recommend.viewmodel

import api.feed.v1.RelationRepository
import app.util3.AppUtils
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO

class SearchContinuation(
    private val keyword: String,
    private val contacts: List<ContactRelationBean>?,
    private val viewModel: DiscoverFriendSearchViewModel
) {
    suspend fun execute() {
        val bean = try {
            RelationRepository.searchFriend(keyword)
        } catch (e: Throwable) {
            AppUtils.toNetError(e, true)
            null
        }
        val result = mutableListOf<ContactRelationBean?>()
        val idMap = hashMapOf<String?, UserRelationInfoDTO?>()
        bean?.data?.forEach {
            result.add(ContactRelationBean(null, it))
            idMap[it.md5Msg ?: ""] = it
        }
        try {
            contacts?.forEach {
                // A contact is skipped when its phoneMd5 equals the md5Msg of some server entry.
                if (idMap[it.contactBean?.phoneMd5] != null) {
                    return@forEach
                }
                // Skip contacts already found when stored with the +86 prefix
                if (idMap[if (it.contactBean?.phone?.startsWith("+86") == true) it.contactBean?.phone?.substring(
                        3
                    ) else null] != null
                ) {
                    return@forEach
                }
                // Only exact matches count: the stored phone equal to the keyword, to the keyword
                // with +86 in front, or the name equal to the keyword. For example, keyword 138
                // does not match phone 13800000000.
                if (it.contactBean?.phone == keyword ||
                    it.contactBean?.phone == "+86$keyword" ||
                    it.contactBean?.name == keyword
                ) {
                    result.add(it)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // A failed search still posts any local matches, and the list may be empty.
        viewModel.searchResult.value = result
    }
}
