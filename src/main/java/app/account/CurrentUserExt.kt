package app.account

import app.util2.AppUtils

/** True when this id is the signed-in user's. */
fun String.isCurrentUser(): Boolean = AppUtils.isCurrentUser(this)
