package app.media.news.recorder

import app.net.error.ApiException

/**
 * Effects and posting for the recorder screens; the calls go through the news API repository.
 */
object SpecialEffectsRepository {

    val NewsRepository = app.news.api.NewsRepository

    suspend fun querySpecialEffectsList(type: Int) = NewsRepository.querySpecialEffectsList(type)

    /**
     * Posts uploaded pictures to the given friends, people one may know and phone numbers.
     * `source` is the place type and the selected indexes go as the effect id list. Throws
     * ApiException when the server refuses.
     */
    suspend fun shareNews(
        friendList: List<String>,
        mayKnowList: List<String>,
        phoneList: List<String>,
        pictureSource: Int,
        pictureList: List<String>?,
        innerSource: String,
        pictureDesc: String,
        source: Int = 2,
        selectedCount: Int = 0,
        selectedIndexes: List<String> = listOf()
    ) {
        val response = NewsRepository.uploadFeedToShareList(
            friendList, mayKnowList, phoneList, pictureSource, pictureList ?: listOf(), innerSource,
            pictureDesc, placeType = source, specialNum = selectedCount, specialIdList = selectedIndexes
        )
        if (!response.isSuccessful) throw ApiException(response.em, response.ec)
    }
}
