package com.talvetra.biz.pop.login.event

//仅用于刷新好友标签
class FriendLabelRefreshEvent
