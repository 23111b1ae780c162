package com.dd.base.im.event

/**
 * IM 登录成功
 */

class IMLoginEvent
