/*
 * Carries no data, so only its type matters; instances compare by identity.
 */
package com.talvetra.biz.pop.im.event

class RefreshFriendApplyMessageEvent
