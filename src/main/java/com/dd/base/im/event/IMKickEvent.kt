package com.dd.base.im.event

/**
 * IM 被踢下线
 */

class IMKickEvent
