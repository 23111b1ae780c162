package com.talvetra.biz.pop.friend

/**
 * The add-friend hub opened from the camera screen.
 */
class AddFriendNewActivity : AddFriendActivity()
