package com.dd.base.im.event

/**
 * IM 鉴权成功
 */

class AuthIMSucEvent
