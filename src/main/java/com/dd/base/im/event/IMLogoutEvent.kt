package com.dd.base.im.event

/**
 * Description:
 *
 * 退出登录event
 */

class IMLogoutEvent
