package com.dd.base.im.event

/**
 * IM 鉴权失败
 */

class AuthIMFailEvent
