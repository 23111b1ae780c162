package com.talvetra.biz.pop.login.bean

/**
 * All fields are non-null and are filled by position, so argument order matters.
 * The carrier's token fields (dToken, accessToken, number, operator) are set by LoginViewModel.enterOnlyPhoneLogin.
 */
data class OnlyPhoneLoginBean(
    var oauthSource:String = "",
    var accessCode: String = "",
    var authCode: String = "",
    var identifier: String = "",
    var appid:String = "",
) {
    var dToken = ""
    var accessToken = ""
    var number = ""
    var operator = ""
}
