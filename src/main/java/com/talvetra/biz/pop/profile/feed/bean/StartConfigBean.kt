/*
 * Holds startup settings and reads two switches from abDTOList; each getter rescans the list on
 * every read and uses only the first entry with a matching abName.
 */
package com.talvetra.biz.pop.profile.feed.bean

import com.talvetra.biz.pop.media.news.bean.ApplyFriendBean

data class StartConfigBean( var guideDTO: GuideDTO,
                            var forceUpgrade: Boolean, var forceUpgradeUrl: String,//是否强制升级，升级地址
                            var feedbackQQId: String, var feedbackQQUrl: String, var feedbackQQAndroidKey: String,//qq反馈 id url key
                            var relationIdentityDTOList: ArrayList<ApplyFriendBean>,//申请好友标签 列表
                            var systemDTO: SystemDTO,
                            var abDTOList: List<AbDTOListBean>,
                            var cameraTabLimit: Int,
                            var guidePhotoPicture: List<String>) {

    val defaultPage: Int
        get() {
            val abDTO = abDTOList.firstOrNull { it.abName == "defaultPage" }
            // If no entry matches, 0 is returned.
            return abDTO?.type ?: 0
        }

    val isFaceRecognition: Boolean
        get() {
            val abDTO = abDTOList.firstOrNull { it.abName == "faceRecognition" }
            // True only when the entry's type is exactly 1; type 2 or no entry gives false.
            return abDTO != null && abDTO.type == 1
        }
}
