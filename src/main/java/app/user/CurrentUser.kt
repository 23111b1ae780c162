/*
 * Exposes UserManager's user id, substituting an empty string for null.
 */
package app.user

import com.talvetra.biz.pop.login.UserManager

object CurrentUser {

    @JvmStatic
    fun getUserId2() = UserManager.getInstance().userId ?: ""
}
