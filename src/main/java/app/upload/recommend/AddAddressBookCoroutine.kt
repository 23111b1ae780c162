/*
 * Suspend function object that uploads the collected phone numbers as one string through
 * RelationRepository and then signals completion on the view model.
 */
package app.upload.recommend

import api.feed.v1.RelationRepository
import kotlinx.coroutines.CoroutineScope
import app.util3.AppUtils

class AddAddressBookCoroutine(private val phones: StringBuffer, private val viewModel: UpLoadRecommendViewModel):
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try{
            RelationRepository.addAddressBook(phones.toString())

        }catch (e:Throwable){
            AppUtils.toNetError(e, true)
        }
        // This sits after the try/catch, so observers get true even when the upload threw.
        viewModel.addressBookResult.value = true
    }
}
