package com.talvetra.biz.pop

import app.core.TrackingFlushAction
import app.core.TrackingStopCheck
import app.core.UidListHandler

/*
 * Steps of MainActivity's start pop flow under the names MainActivity gives them; each stands in app.core.
 */

/** Flow 1: nothing to show at start, hand on to the next step. */
typealias StartupPopupFlowAction = TrackingStopCheck

/** Offline-friends dialog's button: ding the friends who joined, then hand on. */
typealias OfflineFriendsClickAction = UidListHandler

/** Offline-friends dialog closed without the button: hand on. */
typealias OfflineFriendsDismissAction = TrackingFlushAction
